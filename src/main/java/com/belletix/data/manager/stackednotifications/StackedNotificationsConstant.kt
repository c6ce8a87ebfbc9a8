/*
 * String keys for stacked notification kinds, held in one singleton object.
 */
package com.belletix.data.manager.stackednotifications

object StackedNotificationsConstant {
    /**
     * These are plain val, not const val, so they cannot serve as annotation arguments; all
     * fourteen values differ from one another.
     */
    val COINS = "coins"
    val PROMPT_MORE_PARCELS_FREE_PARCEL = "collect"
    val PROMPT_SNACHATRON = "snatchatron"
    val SNATCH_OFF_SOMEONE_REACHED_COLLECTION_LIMIT = "snatch"
    val PARCEL_TO_REVEAL = "reveal"
    val LEAVE_MY_WINNINGS_STUFF_TO_REDEEM = "redeem"
    val TOOL_MESSAGES = "tool"
    val LOW_BATTERY = "lowBattery"
    val DAILY_REWARDS = "dailyReward"
    val LEVELING_UP = "levelledUp"
    val OFFERS = "offers"
    val FRIENDS = "friendRequest"
    val SAFEHOUSE = "safehouse"
    val SNATCH_PURPOSE = "snatchPurpose"
}
