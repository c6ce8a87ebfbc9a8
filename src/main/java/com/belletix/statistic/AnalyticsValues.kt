/*
 * Parameter values placed in logEvent maps together with the keys from AnalyticsParameters.
 */
package com.belletix.statistic

object AnalyticsValues {
    val PHONE_NUMBER = "phone_number"
    val RADAR = "radar"
    val SAFE = "safe"
    val MARMITE = "marmite"
    val RP1 = "rp1arcade"
    val EMPTY_STRING = ""
    /**
     * Outcome codes are text because every map value must be a String: success is "1", failure "0"
     * and cancel "-1".
     */
    val OUTCOME_SUCCEDED = "1"
    val OUTCOME_FAILED = "0"
    val OUTCOME_CANCELLED = "-1"
    val CATEGORY_WINNING = "winning"
    val CATEGORY_PARCEL = "parcel"
    val CATEGORY_PLAYER = "player"
    val CATEGORY_TOOL = "tool"
    val CATEGORY_TREASURE = "treasure"
    val CATEGORY_SECONDARY_OFFER = "secondary_offer"
    val CATEGORY_SHELTER_OFFER = "shelter_offer"
    val CATEGORY_PROMO_CODE = "promo_code"
    val GAME_NOTIFICATION = "game_notification"
}
