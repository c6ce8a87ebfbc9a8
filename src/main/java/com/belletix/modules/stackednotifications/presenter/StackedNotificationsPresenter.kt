/*
 * Drives the stacked-notification strip: it connects the interactor's add, remove and update event
 * streams to the view and turns a tap on a notification into navigation. passInjections must run
 * first. It hands the manager and inventory services to the interactor and the fragment helper to
 * the router, stores the schedulers, and opens the three subscriptions. Each emitted data type
 * passes through the mapper before it reaches the view. onNotificationClick removes non-sticky
 * items, picks a route from the notification id and logs one analytics event per tap.
 */
package com.belletix.modules.stackednotifications.presenter

import co.uk.cyvenor.snatch.R
import co.uk.cyvenor.snatch.SnatchApplication
import co.uk.cyvenor.snatch.model.api.Tool
import com.alnenex.moviper.base.presenter.BaseRxPresenter
import com.belletix.data.manager.stackednotifications.StackedNotificationsConstant
import com.belletix.data.manager.stackednotifications.StackedNotificationsManager
import com.belletix.modules.stackednotifications.StackedNotificationsContracts
import com.belletix.modules.stackednotifications.entity.StackedNotificationViewModel
import com.belletix.modules.stackednotifications.interactor.StackedNotificationsInteractor
import com.belletix.modules.stackednotifications.router.StackedNotificationsRouter
import com.belletix.services.InventoryServices
import com.belletix.statistic.AnalyticsEvents
import com.belletix.statistic.AnalyticsParameters
import com.belletix.statistic.AnalyticsValues
import com.belletix.utils.FragmentManagerUtils
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.text.Regex
import kotlin.text.startsWith
import timber.log.Timber
import java.util.HashMap

class StackedNotificationsPresenter : BaseRxPresenter<StackedNotificationsContracts.ViewInterface, StackedNotificationsContracts.InteractorInterface, StackedNotificationsContracts.PresenterRoutingInterface>(),
        StackedNotificationsContracts.PresenterViewInterface, StackedNotificationsContracts.PresenterInteractorInterface {

    /**
     * Set by passInjections; the event streams subscribe on jobScheduler and deliver to the view
     * on uiScheduler.
     */
    var jobScheduler: Scheduler? = null
    var uiScheduler: Scheduler? = null

    override fun createRouting(): StackedNotificationsContracts.PresenterRoutingInterface = StackedNotificationsRouter()

    override fun createInteractor(): StackedNotificationsContracts.InteractorInterface = StackedNotificationsInteractor()

    override fun passInjections(stackedNotificationsManager: StackedNotificationsManager, jobScheduler: Scheduler?, uiScheduler: Scheduler?, inventoryServices: InventoryServices, fragmentManagerUtils: FragmentManagerUtils) {
        interactor.passInjections(stackedNotificationsManager, inventoryServices)
        routing.passInjection(fragmentManagerUtils)
        this.jobScheduler = jobScheduler
        this.uiScheduler = uiScheduler
        // The safe calls mean that a stream the interactor does not provide gets no subscription.
        // The view is read as each event arrives, so an event that comes while no view is attached
        // is mapped but not shown.
        addSubscription(interactor.getAddNotificationEvent()?.subscribeOn(jobScheduler)?.observeOn(uiScheduler)?.subscribe {
            view?.addNotification(StackedNotificationTypeToStackedNotificationViewModelMapper.transformStackedNotificationTypeToStackedNotificationViewModel(it))
        })
        addSubscription(interactor.getRemoveNotificationEvent()?.subscribeOn(jobScheduler)?.observeOn(uiScheduler)?.subscribe {
            view?.removeNotification(StackedNotificationTypeToStackedNotificationViewModelMapper.transformStackedNotificationTypeToStackedNotificationViewModel(it))
        })
        addSubscription(interactor.getUpdateNotificationEvent()?.subscribeOn(jobScheduler)?.observeOn(uiScheduler)?.subscribe {
            view?.updateNotification(StackedNotificationTypeToStackedNotificationViewModelMapper.transformStackedNotificationTypeToStackedNotificationViewModel(it))
        })
    }

    override fun onNotificationClick(notification: StackedNotificationViewModel) {
        // Sticky notifications stay on screen after a tap; only non-sticky ones are removed, and
        // removal happens before any routing below.
        if (!notification.sticky) interactor.removeNotification(notification)
        // Tool messages are recognised by id prefix, so longer ids that start with the constant
        // still match here, whereas the when below compares whole ids.
        if (notification.id.startsWith(StackedNotificationsConstant.TOOL_MESSAGES)) {
            // matches on a literal pattern requires the whole lowercased tool name to equal the
            // lowercased identifier, so this is a case-insensitive equality test; any other tool
            // opens nothing from this block.
            if (notification.tool?.tool?.toLowerCase()?.matches(Regex.fromLiteral(Tool.Identifier.TORNADO.toString().toLowerCase())) == true) {
                routing.openMap(notification.tool)
            } else if (notification.tool?.tool?.toLowerCase()?.matches(Regex.fromLiteral(Tool.Identifier.BLACK_HOLE.toString().toLowerCase())) == true) {
                routing.openMap(notification.tool)
            }
        }
        // Exact-id dispatch: ids not listed get no navigation, but the analytics event below is
        // still logged.
        when (notification.id) {
            StackedNotificationsConstant.COINS -> {
                // Coin notifications share one id, so the body string resource picks the target:
                // the purchase-more text opens the shop, and any other body opens the promotion.
                if (notification.body == R.string.stacked_notifications_coins_purchase_more) routing.openShop()
                else routing.open500Promotion()
            }
            StackedNotificationsConstant.LOW_BATTERY -> routing.openLowBatteryDialog()
            StackedNotificationsConstant.DAILY_REWARDS -> routing.openDailyRewards(notification.reward)
            StackedNotificationsConstant.LEVELING_UP -> routing.openLevelUpPopUp()
            StackedNotificationsConstant.LEAVE_MY_WINNINGS_STUFF_TO_REDEEM -> routing.openMyWinnings()
            StackedNotificationsConstant.PROMPT_SNACHATRON -> routing.openSnatchatron()
            StackedNotificationsConstant.SNATCH_OFF_SOMEONE_REACHED_COLLECTION_LIMIT -> routing.openSnatcherList()
            StackedNotificationsConstant.OFFERS -> routing.openOffers()
            StackedNotificationsConstant.FRIENDS -> routing.openFriends()
            StackedNotificationsConstant.SNATCH_PURPOSE -> routing.openSnatchPurposeFragment()
            StackedNotificationsConstant.SAFEHOUSE -> routing.showSafehouse(notification.safehouse)
            StackedNotificationsConstant.PARCEL_TO_REVEAL -> {
                // Fetches the products on the io scheduler and returns to the main thread, using
                // these fixed schedulers rather than the injected ones; the subscription is
                // registered with the presenter like the event streams.
                addSubscription(
                        interactor.reveal()
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({ products ->
                                    if (products?.isNotEmpty() == true) {
                                        // The reveal screen opens only for a non-null, non-empty
                                        // result; an error is only logged.
                                        routing.openRevealScreen(products)
                                    }
                                }, { throwable ->
                                    Timber.e(throwable)
                                }))
            }
        }

        // Analytic
        val params = HashMap<String, String>()
        params.put(AnalyticsParameters.CONTENT_TYPE, AnalyticsValues.GAME_NOTIFICATION)
        params.put(AnalyticsParameters.ITEM_ID, notification.id)
        // Logged for every tap, whichever branch ran above, with the notification id as the item
        // id.
        val firebaseAnalytics = SnatchApplication.getInstance().analytics
        firebaseAnalytics.logEvent(AnalyticsEvents.SELECT_CONTENT, params)
    }

}
