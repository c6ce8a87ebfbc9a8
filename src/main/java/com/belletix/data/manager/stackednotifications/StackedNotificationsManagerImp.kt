/*
 * Keeps an in-memory list of stacked notifications and publishes every add, update and removal
 * through the three BehaviorSubjects passed in. The checkIfShow methods read game state (parcel
 * counts, coins, offers, tools and once-daily flags) and decide whether a notification should
 * appear. They all end in addOrUpdate, update or remove, which match entries by id. refreshTools
 * rebuilds the tool notifications from a list of deployed tools: it cancels earlier expiry timers
 * on the Handler, schedules new ones, refreshes or drops existing tool entries, then adds the
 * rest. The list and the Handler have no locking, and the no-argument Handler needs a Looper on
 * the thread that builds this object.
 */
package com.belletix.data.manager.stackednotifications

import android.location.Location
import android.os.Handler

import co.uk.cyvenor.snatch.R
import co.uk.cyvenor.snatch.SnatchApplication
import co.uk.cyvenor.snatch.controller.User
import co.uk.cyvenor.snatch.model.api.DeployedTool
import co.uk.cyvenor.snatch.model.api.ResponseParcel
import co.uk.cyvenor.snatch.model.api.Safehouse
import co.uk.cyvenor.snatch.model.api.Tool
import co.uk.cyvenor.snatch.util.MapUtils
import co.uk.cyvenor.snatch.util.TimeManager
import co.uk.cyvenor.snatch.util.satellite.CheckSatellite
import co.uk.cyvenor.snatch.util.satellite.ToolSatellite

import com.belletix.data.model.redeemable.Redeemable
import com.belletix.data.model.redeemable.RedemptionType
import com.belletix.data.model.reward.Reward
import com.belletix.data.model.stackednotifications.StackedNotificationType
import com.belletix.data.model.stackednotifications.StackedNotificationType.ToolMessages
import com.belletix.modules.map.utils.DateTimeHelper
import com.belletix.modules.winnings.entity.Offer

import io.reactivex.subjects.BehaviorSubject

import java.lang.ref.WeakReference

import timber.log.Timber

/**
 * Each subject is told of a change only after the list has been changed.
 */
class StackedNotificationsManagerImp(override val addSubject: BehaviorSubject<StackedNotificationType>,
                                     override val removeSubject: BehaviorSubject<StackedNotificationType>,
                                     override val updateSubject: BehaviorSubject<StackedNotificationType>) :
    StackedNotificationsManager {
    
    /**
     * The safehouse prompt shows from this many parcels upward, so 2 shows it and 1 does not.
     */
    private val MIN_NUM_OF_USER_PARCEL_TO_SHOW_SAFEHOUSES_STACKED_NOTIFICATION = 2
    
    /**
     * Each id appears at most once, because the only append is in addOrUpdate and it runs only
     * after update finds no entry with that id.
     */
    private var notifications: MutableList<StackedNotificationType> = mutableListOf<StackedNotificationType>()
    
    /**
     * All tool expiry timers are posted here, and refreshTools cancels them together.
     */
    private val handler = Handler()
    
    override fun checkIfShowLowBatteryStackedNotification() {
        // The flag is set only after the add, so this prompt appears at most once per day.
        if (!DateTimeHelper.hasBeenSeenToday(DateTimeHelper.OnceDailyKey.STACKED_NOTIFICATIONS_LOW_BATTERY)) {
            addOrUpdate(StackedNotificationType.LowBattery())
            DateTimeHelper.setHasSeenToday(DateTimeHelper.OnceDailyKey.STACKED_NOTIFICATIONS_LOW_BATTERY, true)
        }
    }
    
    /**
     * A count of zero removes the entry by id, and any other count adds or replaces it.
     */
    override fun checkIfShowRevealStackedNotification(numOfSecuredParcels: Int) {
        if (numOfSecuredParcels == 0) {
            remove(StackedNotificationsConstant.PARCEL_TO_REVEAL)
        } else {
            addOrUpdate(StackedNotificationType.ParcelToReveal(count = numOfSecuredParcels))
        }
    }
    
    /**
     * Unlike the method above, this only replaces an existing entry. If there is none, a nonzero
     * count changes nothing.
     */
    override fun checkIfUpdateRevealStackedNotification(numOfSecuredParcels: Int) {
        if (numOfSecuredParcels == 0) {
            remove(StackedNotificationsConstant.PARCEL_TO_REVEAL)
        } else {
            update(StackedNotificationType.ParcelToReveal(count = numOfSecuredParcels))
        }
    }
    
    override fun checkIfShowCollectionLimitStackedNotification(parcelCount: Int,
                                                               parcelCountLimit: Int,
                                                               parcelSnatched: Int,
                                                               numOfNearbySnatchers: Int) {
        // This needs exactly reaching the limit, not going over it, with nothing snatched and at
        // least one nearby snatcher.
        if (parcelCount == parcelCountLimit) {
            if (parcelSnatched == 0) {
                if (numOfNearbySnatchers > 0) {
                    addOrUpdate(StackedNotificationType.SnatchOffSomeoneReachedCollectionLimit())
                }
            }
        }
    }
    
    /**
     * Adds or replaces with no condition, on every call.
     */
    override fun checkIfShowLevelUpStackedNotification(currentLevel: Int) {
        addOrUpdate(StackedNotificationType.LevelingUp(numInsideBody = currentLevel))
    }
    
    /**
     * Adds or replaces even when the count is zero.
     */
    override fun checkIfShowFriendRequestStackedNotification(friendRequests: Int) {
        addOrUpdate(StackedNotificationType.FriendRequest(count = friendRequests))
    }
    
    override fun checkIfShowSafehouseStackedNotification(numOfUserParcels: Int, safehouse: Safehouse) {
        if (numOfUserParcels >= MIN_NUM_OF_USER_PARCEL_TO_SHOW_SAFEHOUSES_STACKED_NOTIFICATION) {
            if (!DateTimeHelper.hasBeenSeenToday(DateTimeHelper.OnceDailyKey.STACKED_NOTIFICATIONS_SAFEHOUSES)) {
                addOrUpdate(StackedNotificationType.NearSafehouseMessage(safehouse = safehouse))
                DateTimeHelper.setHasSeenToday(DateTimeHelper.OnceDailyKey.STACKED_NOTIFICATIONS_SAFEHOUSES, true)
            }
        }
    }
    
    /**
     * A null list leaves everything as it is, and an empty list removes the offers entry. One
     * offer uses the singular text, while three give the plural text with count 3.
     */
    override fun checkIfShowOffersStackedNotification(offersList: List<Offer>?) {
        offersList?.let {
            if (it.isNotEmpty()) {
                addOrUpdate(StackedNotificationType.Offers(body = if (it.size == 1)
                    R.string.stacked_notifications_single_offer else R.string.stacked_notifications_offers,
                    count = it.size))
            } else {
                remove(StackedNotificationsConstant.OFFERS)
            }
        }
    }
    
    override fun checkIfShowLeaveWinningsStuffToRedeem(listOfWinnings: List<Redeemable>?) {
        // Within one day this ends early once the flag is set. The flag is set only when the
        // notification is shown, so an empty list does not use up the day.
        if (!DateTimeHelper.hasBeenSeenToday(DateTimeHelper.OnceDailyKey.STACKED_NOTIFICATIONS_LEAVING_MY_WINNINGS_STUFF_TO_REDEEM)) {
            var showNotification = false
            listOfWinnings?.let {
                for (redeemable in it) {
                    // A redeemable with a null payload also counts, because null equals neither
                    // COIN nor DIAMOND.
                    if (redeemable.payload?.redemptionType != RedemptionType.COIN
                        && redeemable.payload?.redemptionType != RedemptionType.DIAMOND) {
                        showNotification = true
                    }
                }
            }
            if (showNotification) {
                addOrUpdate(StackedNotificationType.LeaveMyWinningsStuffToReedeem())
                DateTimeHelper.setHasSeenToday(DateTimeHelper.OnceDailyKey.STACKED_NOTIFICATIONS_LEAVING_MY_WINNINGS_STUFF_TO_REDEEM, true)
            }
        }
    }
    
    override fun checkIfShowSnatchatronStackedNotification(userLocation: Location?,
                                                           parcel: ResponseParcel,
                                                           toolsList: List<Tool>?,
                                                           deployedToolsList: List<DeployedTool>?,
                                                           numOfUserParcels: Int,
                                                           collectionLimit: Int) {
        // If several RADAR tools are listed, the last one is used and its radius sets the range
        // below.
        val snachatronTool = toolsList?.findLast { tool -> tool.id == Tool.Identifier.RADAR }
        if (snachatronTool != null) {
            if (!DateTimeHelper.hasBeenSeenToday(DateTimeHelper.OnceDailyKey.STACKED_NOTIFICATIONS_PROMPT_SNACHATRON)) {
                if (!ToolSatellite.isToolDeployed(deployedToolsList, Tool.Identifier.RADAR)) {
                    // Only the single given parcel is tested against the radar radius.
                    if (checkIfAnyParcelOnMapInRangeByRadius(userLocation, listOf(parcel), snachatronTool.radius)) {
                        // The user must have room left, so a limit of 5 with 4 parcels passes and
                        // 5 with 5 does not.
                        if (collectionLimit > numOfUserParcels) {
                            // The daily flag is set before the add, so this prompt runs at most
                            // once per day.
                            DateTimeHelper.setHasSeenToday(DateTimeHelper.OnceDailyKey.STACKED_NOTIFICATIONS_PROMPT_SNACHATRON, true)
                            addOrUpdate(StackedNotificationType.PromptSnachatron())
                        }
                    }
                }
            }
        }
    }
    
    override fun checkIfShowCoinsNotification(toolslist: List<Tool>?, user: User?) {
        user?.let {
            // Below 400 coins it prompts once per day. At 400 or more the entry is removed on
            // every call.
            if (it.coins < 400) {
                if (!DateTimeHelper.hasBeenSeenToday(DateTimeHelper.OnceDailyKey.STACKED_NOTIFICATIONS_COINS)) {
                    DateTimeHelper.setHasSeenToday(DateTimeHelper.OnceDailyKey.STACKED_NOTIFICATIONS_COINS, true)
                    var bodyRes = StackedNotificationType.NONE_BODY
                    // It picks between two texts at random, each about half the time. The purchase
                    // text keeps NONE_BODY, while the free-coins text carries the referrer bonus
                    // as its number.
                    val textRes = if (Math.random() < 0.5) R.string.stacked_notifications_coins_purchase_more
                    else {
                        bodyRes =
                            SnatchApplication.getInstance().configManager.referrerBonus
                        R.string.stacked_notifications_coins_get500_free
                    }
                    
                    addOrUpdate(StackedNotificationType.CoinBelowMinDefensivePriceShowShop(body = textRes, numInsideBody = bodyRes))
                }
            } else {
                // This goes through list removal by equals, not by id as in remove(String).
                // removeSubject gets this fresh instance whether or not a list entry matched.
                remove(StackedNotificationType.CoinBelowMinDefensivePriceShowShop())
            }
        }
    }
    
    override fun checkIfShowFreeParcelOrSnatchatronStackedNotification() {
        addOrUpdate(StackedNotificationType.PromptMoreParcelsFreeParcel())
    }
    
    override fun addOrUpdate(stackedNotification: StackedNotificationType) {
        // Each call sends exactly one event: update if the id already exists, otherwise add.
        if (!update(stackedNotification)) {
            notifications.add(stackedNotification)
            addSubject.onNext(stackedNotification)
        }
    }
    
    override fun update(stackedNotification: StackedNotificationType): Boolean {
        val size = notifications.size
        // A linear scan by id replaces the first match in place, so the entry keeps its position
        // in the list.
        for (i in 0 until size) {
            val element = notifications[i]
            if (element.id == stackedNotification.id) {
                notifications[i] = stackedNotification
                updateSubject.onNext(stackedNotification)
                return true
            }
        }
        
        return false
    }
    
    override fun remove(stackedNotification: StackedNotificationType) {
        // removeSubject is notified even if nothing was in the list to remove.
        notifications.remove(stackedNotification)
        removeSubject.onNext(stackedNotification)
    }
    
    override fun remove(notificationId: String) {
        // An unknown id sends no event at all.
        notifications.find { it.id == notificationId }?.let {
            remove(it)
        }
    }
    
    override fun addDailyRewards(reward: Reward) {
        addOrUpdate(StackedNotificationType.DailyRewards(reward = reward))
    }
    
    override fun checkIfShowSnatchPurposeNotification() {
        // This only runs for an account the login manager reports as just created.
        if (SnatchApplication.getInstance().loginManager.isJustCreatedAccount()) {
            addOrUpdate(StackedNotificationType.SnatchPurpose())
        }
    }
    
    interface ToolExpiredListener {
        fun onToolExpired(tool: DeployedTool)
    }
    
    override fun refreshTools(toolsList: List<DeployedTool>, toolExpiredListener: ToolExpiredListener) {
        Timber.i("Refreshing list of deployed tools")
        // Clears every pending expiry callback from earlier refreshes, since the full list is
        // rescheduled below.
        handler.removeCallbacksAndMessages(null)
        
        // Pending callbacks hold only a weak reference, so they do not keep the listener alive. If
        // it has been collected, only the removal runs.
        val toolExpiredListenerWeakReference = WeakReference(toolExpiredListener)
        
        // Work on a copy of the given list
        val clonedToolsList: ArrayList<DeployedTool> = ArrayList<DeployedTool>(toolsList.size)
        // The copy is trimmed as tools are matched below, so whatever is left in it is new.
        clonedToolsList.addAll(toolsList)
        
        // FIRST SCHEDULE REMOVAL OF EACH TOOL
        // A tool is removed once its expiration timestamp is reached
        for (tool in clonedToolsList) {
            // The delay is the expiry time in milliseconds minus synchronized now. For example,
            // expires 1000 s is 1,000,000 ms, and with now at 999,400 ms the delay is 600 ms. An
            // expiry that has already passed gives a negative delay, so the callback runs as soon
            // as the looper reaches it.
            handler.postDelayed({
                //remove tool from screen
                Timber.i("timer expired for tool %s -> removing from notifications", tool.tool)
                // Removes by the id derived from the tool, the same id used when the tool entry is
                // added.
                remove(StackedNotificationType.getStackedNotificationTypeIdForTool(tool))
                toolExpiredListenerWeakReference.get()?.onToolExpired(tool)
            }, tool.expires * 1000L - TimeManager.getCurrentSynchronizedTime())
        }
        
        // THEN, FIND EXISTING TOOLS AND UPDATE THEM (EXPIRATION AND TOOL IMAGE)
        for (notification in notifications.toList()) {
            // Notifications that are not tool messages are left untouched.
            if (notification is ToolMessages) {
                val tool = getCorrespondingTool(notification, clonedToolsList)
                if (tool != null) {
                    // Update endDate info of tool
                    notification.tool = tool
                    // Seconds become milliseconds. For example, deployed 100 and expires 400 give
                    // a duration of 300,000 ms.
                    notification.expires = tool.expires * 1000L
                    notification.duration = (tool.expires - tool.deployed) * 1000L
                    // Update tool Icon
                    notification.icon = StackedNotificationType.getStackedNotificationTypeIconForTool(notification.tool)
                    updateSubject.onNext(notification)
                    // Dropping the matched tool stops the final loop from adding it a second time.
                    clonedToolsList.remove(tool)
                    Timber.i("updated tool with name = %s", tool.tool)
                } else {
                    Timber.i("removed tool with name = %s", notification.tool.tool)
                    // A tool entry with no matching deployed tool is dropped.
                    remove(notification)
                }
            }
        }
        
        // FINALLY, ADD NEW TOOLS MESSAGES
        for (tool in clonedToolsList) {
            // Anything still in the copy had no tool entry, so addOrUpdate adds it unless an entry
            // already uses the derived id.
            Timber.i("added tool with name = %s", tool.tool)
            addOrUpdate(StackedNotificationType.ToolMessages(id = StackedNotificationType.getStackedNotificationTypeIdForTool(tool),
                                                             icon = StackedNotificationType.getStackedNotificationTypeIconForTool(tool),
                                                             tool = tool,
                                                             expires = tool.expires * 1000L,
                                                             duration = (tool.expires - tool.deployed) * 1000L))
        }
    }
    
    /**
     * Matches on tool id and returns the first hit, or null when none matches.
     */
    private fun getCorrespondingTool(notificationType: ToolMessages,
                                     clonedToolsList: ArrayList<DeployedTool>): DeployedTool? {
        for (tool in clonedToolsList) {
            if (notificationType.tool.id == tool.id) {
                return tool
            }
        }
        return null
    }
    
    /**
     * Returns false for a null location or list. Otherwise it returns true on the first parcel
     * that CheckSatellite allows to be picked up at its distance.
     */
    private fun checkIfAnyParcelOnMapInRange(userLocation: Location?, mapParcels: List<ResponseParcel>?): Boolean {
        userLocation?.let {
            val currentLat = it.latitude
            val currentLng = it.longitude
            
            mapParcels?.let {
                for (parcel in it) {
                    val distance = MapUtils.distanceTo(parcel.lat, parcel.lng, currentLat, currentLng)
                    if (CheckSatellite.canPickupParcel(distance)) {
                        return true
                    }
                }
            }
        }
        return false
    }
    
    /**
     * Works like the method above, but it tests against the given radius, and a null radius
     * becomes 0.
     */
    private fun checkIfAnyParcelOnMapInRangeByRadius(userLocation: Location?, mapParcels: List<ResponseParcel>?, radius: Int?): Boolean {
        userLocation?.let {
            val currentLat = it.latitude
            val currentLng = it.longitude
            
            mapParcels?.let {
                for (parcel in it) {
                    val distance = MapUtils.distanceTo(parcel.lat, parcel.lng, currentLat, currentLng)
                    if (CheckSatellite.canPickupParcel(distance, radius ?: 0)) {
                        return true
                    }
                }
            }
        }
        return false
    }
    
}
