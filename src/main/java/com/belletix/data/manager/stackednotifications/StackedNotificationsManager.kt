/*
 * Declares the contract for deciding when stacked notifications appear and for adding, updating
 * and removing them. Each checkIfShow method takes the game state its condition needs, such as
 * parcel counts, limits, tools, location, offers or level, and returns Unit. This leaves the three
 * subjects as the interface's only outward channel for notifications.
 */
package com.belletix.data.manager.stackednotifications

import android.location.Location

import co.uk.cyvenor.snatch.controller.User
import co.uk.cyvenor.snatch.model.api.DeployedTool
import co.uk.cyvenor.snatch.model.api.ResponseParcel
import co.uk.cyvenor.snatch.model.api.Safehouse
import co.uk.cyvenor.snatch.model.api.Tool

import com.belletix.data.model.redeemable.Redeemable
import com.belletix.data.model.reward.Reward
import com.belletix.data.model.stackednotifications.StackedNotificationType
import com.belletix.modules.winnings.entity.Offer

import io.reactivex.subjects.BehaviorSubject

interface StackedNotificationsManager {
    fun checkIfShowFreeParcelOrSnatchatronStackedNotification()
    fun checkIfShowCollectionLimitStackedNotification(
        parcelCount: Int,
        parcelCountLimit: Int,
        parcelSnatched: Int,
        numOfNearbySnatchers: Int
    )
    fun checkIfShowRevealStackedNotification(numOfSecuredParcels: Int)
    fun checkIfUpdateRevealStackedNotification(numOfSecuredParcels: Int)
    fun checkIfShowFriendRequestStackedNotification(friendRequests: Int)
    fun checkIfShowOffersStackedNotification(offersList: List<Offer>?)
    /**
     * Location and both tool lists are nullable, so implementations must cope with any of them
     * being absent.
     */
    fun checkIfShowSnatchatronStackedNotification(userLocation: Location?, parcel: ResponseParcel, toolsList: List<Tool>?, deployedToolsList: List<DeployedTool>?, numOfUserParcels: Int, collectionLimit: Int)
    fun checkIfShowSnatchPurposeNotification()
    fun checkIfShowLeaveWinningsStuffToRedeem(listOfWinnings: List<Redeemable>?)
    fun checkIfShowCoinsNotification(toolslist: List<Tool>?, user: User?)
    fun checkIfShowLowBatteryStackedNotification()
    fun checkIfShowSafehouseStackedNotification(numOfUserParcels: Int, safehouse: Safehouse)
    fun checkIfShowLevelUpStackedNotification(currentLevel: Int)

    /**
     * The listener type is nested in StackedNotificationsManagerImp, so this interface depends on
     * that implementation class.
     */
    fun refreshTools(toolsList: List<DeployedTool>, toolExpiredListener: StackedNotificationsManagerImp.ToolExpiredListener)
    fun addDailyRewards(reward: Reward)

    /**
     * This overload removes by notification object; the next one removes by string id.
     */
    fun remove(stackedNotification: StackedNotificationType)
    fun remove(notificationId: String)
    fun addOrUpdate(stackedNotification: StackedNotificationType)
    /**
     * Unlike addOrUpdate, this returns a Boolean result to the caller.
     */
    fun update(stackedNotification: StackedNotificationType): Boolean

    /**
     * As RxJava BehaviorSubjects, these replay their latest item to each new subscriber before any
     * later items.
     */
    val addSubject: BehaviorSubject<StackedNotificationType>
    val removeSubject: BehaviorSubject<StackedNotificationType>
    val updateSubject: BehaviorSubject<StackedNotificationType>
}
