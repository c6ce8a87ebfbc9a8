/*
 * Defines a closed set of stacked-notification variants. Each variant carries a string id, sticky
 * and progress flags, string and drawable resource ids for body and icon, an optional number to
 * place in the body, a count, and expires and duration longs. Every variant is a data class whose
 * constructor parameters override the base's open properties and are also passed to the base
 * constructor, so code holding a StackedNotificationType reads the variant's own values through
 * the base type. Every variant except ToolMessages defaults its id to a
 * StackedNotificationsConstant value and its body and icon to app resources. ToolMessages needs
 * id, icon and expires from the caller, and the companion helpers can derive the id and icon from
 * a DeployedTool.
 */
package com.belletix.data.model.stackednotifications

import co.uk.cyvenor.snatch.R
import co.uk.cyvenor.snatch.model.api.DeployedTool
import co.uk.cyvenor.snatch.model.api.Safehouse
import com.belletix.data.manager.stackednotifications.StackedNotificationsConstant
import com.belletix.data.model.reward.Reward
import com.belletix.services.tools.mapper.ToolIdDtoToLocalToolIdMapper
import com.belletix.services.tools.mapper.ToolIdentifierToToolDrawableMapper

/**
 * This class defines all possible stacked notifications in the application, each notifications have a unique id.
 *
 *
 * Data classes are attaching the different options that compose a stacked notification.
 *
 *
 * Static data are defined in the constructors and the dynamic in paramaters
 */
sealed class StackedNotificationType (
    open var id: String,
    open var sticky: Boolean = false,
    open var body: Int = NONE_BODY,
    open var numInsideBody: Int = NONE_BODY,
    open var icon: Int = NONE_ICON,
    open var count: Int = NONE_COUNT,
    open var progress: Boolean = false,
    open var expires: Long = 0,
    open var duration: Long = 0){

    /**
     * Holds the -1 sentinels that mark a missing body, number or icon. Variants differ in which
     * defaults they use, so a caller checking for "no value" must know which variant it holds.
     */
    companion object {
        /**
         * This is the base default for icon. Every variant either defaults icon to a real drawable
         * or, for ToolMessages, requires it, so -1 only shows up if a caller passes it explicitly.
         */
        val NONE_ICON = -1
        /**
         * Also serves as the default for numInsideBody, both in the base and in
         * CoinBelowMinDefensivePriceShowShop, so -1 there means no number rather than a missing
         * string.
         */
        val NONE_BODY = -1
        /**
         * Only variants that neither declare nor pass count get -1. FriendRequest, Offers and
         * ParcelToReveal default count to 0 instead.
         */
        val NONE_COUNT = -1

        /**
         * Joins TOOL_MESSAGES and tool.tool with an underscore, so a constant "A" and a tool value
         * "b" give "A_b". Two deployed tools with the same tool value therefore get the same id.
         */
        fun getStackedNotificationTypeIdForTool (tool: DeployedTool): String {
            return StackedNotificationsConstant.TOOL_MESSAGES + "_" + tool.tool
        }

        /**
         * Maps in two steps: tool.tool becomes a local tool id, and that id becomes a drawable
         * resource. The result suits ToolMessages.icon, which has no default. Whatever the mappers
         * return for an unrecognised tool passes through unchanged.
         */
        fun getStackedNotificationTypeIconForTool (tool: DeployedTool): Int {
            return ToolIdentifierToToolDrawableMapper.transformToolIdentifierToToolDrawable(ToolIdDtoToLocalToolIdMapper.transformToolIdDtoToLocalToolId(tool.tool))
        }
    }

    /**
     * serves the notification displayed for a deployed tool
     * By default, a sticky notification showing progress
     */
    data class ToolMessages (override var id: String
                             , override var sticky: Boolean = true
                             , override var body: Int = NONE_BODY
                             , override var icon: Int
                             , override var progress: Boolean = true
                             , override var expires: Long
                             , override var duration: Long = 0
                             , var tool: DeployedTool)
        : StackedNotificationType (id, sticky, body, icon = icon, progress = progress, expires = expires, duration = duration)

    /**
     * Every field has a default, so LowBattery() alone yields a complete notification. It neither
     * declares nor passes numInsideBody or count, so both stay at -1. As with all variants,
     * data-class equality and hashCode cover only constructor properties, so two LowBattery()
     * instances are equal. Because the properties are var, changing one after storing the instance
     * in a hash-based collection changes its hash.
     */
    data class LowBattery (override var id: String = StackedNotificationsConstant.LOW_BATTERY
                           , override var sticky: Boolean = false
                           , override var body: Int = R.string.stacked_notifications_low_battery
                           , override var icon: Int = R.drawable.battery_low
                           , override var progress: Boolean = false
                           , override var expires: Long = 0
                           , override var duration: Long = 0)
        : StackedNotificationType (id, sticky, body, icon = icon, progress = progress, expires = expires, duration = duration)

    /**
     * The safehouse is optional and takes part in equals and hashCode. Two near-safehouse
     * notifications with the same id but different safehouses are therefore not equal. The
     * safehouse lives only on this variant and is not passed to the base.
     */
    data class NearSafehouseMessage (override var id: String = StackedNotificationsConstant.SAFEHOUSE
                                     , override var sticky: Boolean = false
                                     , override var body: Int = R.string.stacked_notifications_near_safehouse
                                     , override var icon: Int = R.drawable.stacked_notification_icon_safehouse
                                     , override var progress: Boolean = false
                                     , override var expires: Long = 0
                                     , override var duration: Long = 0
                                     , var safehouse: Safehouse? = null)
        : StackedNotificationType (id, sticky, body, icon = icon, progress = progress, expires = expires, duration = duration)

    /**
     * The reward has no default, so unlike the other fixed-id variants this one cannot be built
     * without a Reward. The reward is stored only here and is not visible through the base type.
     */
    data class DailyRewards (override var id: String = StackedNotificationsConstant.DAILY_REWARDS
                             , override var sticky: Boolean = false
                             , override var body: Int = R.string.stacked_notifications_daily_reward
                             , override var icon: Int = R.drawable.stacked_notification_icon_daily_reward
                             , override var progress: Boolean = false
                             , override var expires: Long = 0
                             , override var duration: Long = 0
                             , var reward: Reward)
        : StackedNotificationType (id, sticky, body, icon = icon, progress = progress, expires = expires, duration = duration)

    /**
     * numInsideBody has no default, so the caller must always supply the number for the body. It
     * and icon are passed to the base by position, relying on the base order id, sticky, body,
     * numInsideBody, icon. Both are Int, so reordering the base parameters would swap them without
     * a compile error.
     */
    data class LevelingUp (override var id: String = StackedNotificationsConstant.LEVELING_UP
                           , override var sticky: Boolean = false
                           , override var body: Int = R.string.stacked_notifications_levelled_up
                           , override var numInsideBody: Int
                           , override var icon: Int = R.drawable.stacked_notification_icon_levelled_up
                           , override var progress: Boolean = false
                           , override var expires: Long = 0
                           , override var duration: Long = 0)
        : StackedNotificationType (id, sticky, body, numInsideBody, icon, progress = progress, expires = expires, duration = duration)

    /**
     * count defaults to 0, not NONE_COUNT, so a freshly built FriendRequest reports zero rather
     * than "no count". count is passed to the base by name, so its position in either list does
     * not matter.
     */
    data class FriendRequest (override var id: String = StackedNotificationsConstant.FRIENDS
                              , override var sticky: Boolean = false
                              , override var body: Int = R.string.stacked_notifications_friend_request
                              , override var count: Int = 0
                              , override var icon: Int = R.drawable.stacked_notification_icon_friend_request
                              , override var progress: Boolean = false
                              , override var expires: Long = 0
                              , override var duration: Long = 0)
        : StackedNotificationType (id, sticky, body, icon = icon, count = count, progress = progress, expires = expires, duration = duration)

    /**
     * Here icon comes before count in the constructor, the reverse of FriendRequest. The named
     * base arguments keep each value mapped to the right property.
     */
    data class Offers (override var id: String = StackedNotificationsConstant.OFFERS
                       , override var sticky: Boolean = false
                       , override var body: Int = R.string.stacked_notifications_offers
                       , override var icon: Int = R.drawable.stacked_notification_icon_offers
                       , override var count: Int = 0
                       , override var progress: Boolean = false
                       , override var expires: Long = 0
                       , override var duration: Long = 0)
        : StackedNotificationType (id, sticky, body, icon = icon, count = count, progress = progress, expires = expires, duration = duration)

    /**
     * Handles count the same way as Offers, defaulting to 0. numInsideBody is not passed, so it
     * stays at -1.
     */
    data class ParcelToReveal (override var id: String = StackedNotificationsConstant.PARCEL_TO_REVEAL
                               , override var sticky: Boolean = false
                               , override var body: Int = R.string.stacked_notifications_reveal
                               , override var icon: Int = R.drawable.stacked_notification_icon_parcel_to_reveal
                               , override var count: Int = 0
                               , override var progress: Boolean = false
                               , override var expires: Long = 0
                               , override var duration: Long = 0)
        : StackedNotificationType (id, sticky, body, icon = icon, count = count, progress = progress, expires = expires, duration = duration)


    /**
     * numInsideBody defaults to 0 here, whereas LevelingUp requires it. SnatchPurpose() therefore
     * places 0 in the body unless a number is given. The value is passed positionally in the same
     * base order as LevelingUp.
     */
    data class SnatchPurpose (override var id: String = StackedNotificationsConstant.SNATCH_PURPOSE
                              , override var sticky: Boolean = false
                              , override var body: Int = R.string.stacked_notifications_snatch_purpose
                              , override var numInsideBody: Int = 0
                              , override var icon: Int = R.drawable.stacked_notification_icon_snatch_purpose
                              , override var progress: Boolean = false
                              , override var expires: Long = 0
                              , override var duration: Long = 0)
        : StackedNotificationType (id, sticky, body, numInsideBody, icon, progress = progress, expires = expires, duration = duration)

    /**
     * Has no dynamic data. All fields default to fixed constants and resources, and numInsideBody
     * and count remain -1.
     */
    data class LeaveMyWinningsStuffToReedeem (override var id: String = StackedNotificationsConstant.LEAVE_MY_WINNINGS_STUFF_TO_REDEEM
                                              , override var sticky: Boolean = false
                                              , override var body: Int = R.string.stacked_notifications_redeem
                                              , override var icon: Int = R.drawable.stacked_notification_icon_prize_to_redeem
                                              , override var progress: Boolean = false
                                              , override var expires: Long = 0
                                              , override var duration: Long = 0)
        : StackedNotificationType (id, sticky, body, icon = icon, progress = progress, expires = expires, duration = duration)

    /**
     * numInsideBody is declared after progress but still passed to the base positionally in base
     * order, between body and icon. Its default is -1, so the body has no number unless one is
     * supplied.
     */
    data class CoinBelowMinDefensivePriceShowShop (override var id: String = StackedNotificationsConstant.COINS
                                                   , override var sticky: Boolean = false
                                                   , override var body: Int = R.string.stacked_notifications_coins_purchase_more
                                                   , override var icon: Int = R.drawable.stacked_notification_icon_coins
                                                   , override var progress: Boolean = false
                                                   , override var numInsideBody: Int = NONE_BODY
                                                   , override var expires: Long = 0
                                                   , override var duration: Long = 0)
        : StackedNotificationType (id, sticky, body, numInsideBody, icon, progress = progress, expires = expires, duration = duration)

    /**
     * Has the same shape as LeaveMyWinningsStuffToReedeem. Only the default id, string and
     * drawable set it apart, so equality between two default instances depends on those constants
     * alone.
     */
    data class SnatchOffSomeoneReachedCollectionLimit (override var id: String = StackedNotificationsConstant.SNATCH_OFF_SOMEONE_REACHED_COLLECTION_LIMIT
                                                       , override var sticky: Boolean = false
                                                       , override var body: Int = R.string.stacked_notifications_snatch
                                                       , override var icon: Int = R.drawable.stacked_notification_icon_snatch
                                                       , override var progress: Boolean = false
                                                       , override var expires: Long = 0
                                                       , override var duration: Long = 0)
        : StackedNotificationType (id, sticky, body, icon = icon, progress = progress, expires = expires, duration = duration)

    /**
     * Is built entirely from defaults. Any two default-constructed instances are equal and share
     * the same id, sticky false and progress false.
     */
    data class PromptSnachatron (override var id: String = StackedNotificationsConstant.PROMPT_SNACHATRON
                                 , override var sticky: Boolean = false
                                 , override var body: Int = R.string.stacked_notifications_prompt_snatchatron
                                 , override var icon: Int = R.drawable.stacked_notification_icon_snatchatron
                                 , override var progress: Boolean = false
                                 , override var expires: Long = 0
                                 , override var duration: Long = 0)
        : StackedNotificationType (id, sticky, body, icon = icon, progress = progress, expires = expires, duration = duration)

    /**
     * Because the base is sealed, an exhaustive when over StackedNotificationType must list every
     * subclass. Adding another variant after this one makes such expressions fail to compile until
     * they handle it.
     */
    data class PromptMoreParcelsFreeParcel (override var id: String = StackedNotificationsConstant.PROMPT_MORE_PARCELS_FREE_PARCEL
                                            , override var sticky: Boolean = false
                                            , override var body: Int = R.string.stacked_notifications_prompt_more_parcels_free_parcel
                                            , override var icon: Int = R.drawable.stacked_notification_icon_collect
                                            , override var progress: Boolean = false
                                            , override var expires: Long = 0
                                            , override var duration: Long = 0)
        : StackedNotificationType (id, sticky, body, icon = icon, progress = progress, expires = expires, duration = duration)
}
