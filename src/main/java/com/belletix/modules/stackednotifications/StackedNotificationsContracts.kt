/*
 * Defines the VIPER contracts for stacked notifications: a view that adds, removes and updates
 * StackedNotificationViewModel items, and a presenter, interactor and routing that each receive
 * dependencies through a passInjections or passInjection call. The interactor exposes add, update
 * and remove events as BehaviorSubjects of StackedNotificationType, plus a reveal() Single of
 * winnings. The routing opens the screens a notification leads to and is bound to any
 * AppCompatActivity.
 */
package com.belletix.modules.stackednotifications

import android.support.v7.app.AppCompatActivity
import co.uk.cyvenor.snatch.model.api.DeployedTool
import co.uk.cyvenor.snatch.model.api.Safehouse
import com.hannesdorfmann.mosby.mvp.MvpPresenter
import com.hannesdorfmann.mosby.mvp.MvpView
import com.alnenex.moviper.iface.interactor.ViperRxInteractor
import com.alnenex.moviper.iface.presenter.interactor.ViperPresenterForInteractor
import com.alnenex.moviper.iface.presenter.routing.ViperPresenterForRouting
import com.alnenex.moviper.iface.routing.ViperRxRouting
import com.belletix.data.manager.stackednotifications.StackedNotificationsManager
import com.belletix.data.model.reward.Reward
import com.belletix.data.model.stackednotifications.StackedNotificationType
import com.belletix.modules.stackednotifications.entity.StackedNotificationViewModel
import com.belletix.modules.winnings.entity.Winning
import com.belletix.services.InventoryServices
import com.belletix.utils.FragmentManagerUtils
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import java.util.ArrayList

interface StackedNotificationsContracts {

    /**
     * Mutable holder for the current notification types, starting empty.
     */
    data class ViewModel(
            var stackedNotifications: List<StackedNotificationType> = ArrayList()
    )

    interface ViewInterface: MvpView {
        fun addNotification(notification: StackedNotificationViewModel)
        fun removeNotification(notification: StackedNotificationViewModel)
        fun updateNotification(notification: StackedNotificationViewModel)
    }

    interface PresenterViewInterface : MvpPresenter<ViewInterface> {
        /**
         * Both schedulers are nullable, unlike the other dependencies.
         */
        fun passInjections(stackedNotificationsManager: StackedNotificationsManager, jobScheduler: Scheduler?, uiScheduler: Scheduler?, inventoryServices: InventoryServices, fragmentManagerUtils: FragmentManagerUtils)
        fun onNotificationClick(notification: StackedNotificationViewModel)
    }

    interface PresenterInteractorInterface : ViperPresenterForInteractor<InteractorInterface>

    interface InteractorInterface : ViperRxInteractor {
        fun passInjections(stackedNotificationsManager: StackedNotificationsManager, inventoryServices: InventoryServices)
        /**
         * A BehaviorSubject replays its latest event to each new subscriber. These getters may
         * return null, so callers must handle a missing subject.
         */
        fun getAddNotificationEvent(): BehaviorSubject<StackedNotificationType>?
        fun getUpdateNotificationEvent(): BehaviorSubject<StackedNotificationType>?
        fun getRemoveNotificationEvent(): BehaviorSubject<StackedNotificationType>?
        fun removeNotification(notification: StackedNotificationViewModel)
        /**
         * Emits one list of winnings or an error, and its type matches openRevealScreen's
         * argument.
         */
        fun reveal(): Single<ArrayList<Winning>>
    }

    interface PresenterRoutingInterface : ViperRxRouting<AppCompatActivity> {
        /**
         * The routing needs only FragmentManagerUtils, passed separately from the presenter's
         * injections.
         */
        fun passInjection(fragmentManagerUtils: FragmentManagerUtils)
        fun openSnatcherList()
        fun openOffers()
        /**
         * Reward may be null, as may the tool and safehouse passed to openMap and showSafehouse.
         */
        fun openDailyRewards(reward: Reward?)
        fun openMyWinnings()
        fun openShop()
        fun openRevealScreen(winnings: ArrayList<Winning>)
        fun openSnatchatron()
        fun openLowBatteryDialog()
        fun open500Promotion()
        fun openLevelUpPopUp()
        fun openAddFriendsMessage()
        fun openMap(tool: DeployedTool?)
        fun showSafehouse(safehouse: Safehouse?)
        fun openFriends()
        fun openSnatchPurposeFragment()
    }

    interface RoutingPresenterInterface : ViperPresenterForRouting<PresenterRoutingInterface>
}
