/*
 * Connects the stacked-notification module to its data layer by handing out the manager's add,
 * remove and update subjects, removing notifications by id, and turning the inventory reveal call
 * into a Single of winnings. Both dependencies start null and are set only in passInjections, so
 * that call must come first; before it, the getters return null and the other calls do nothing.
 */
package com.belletix.modules.stackednotifications.interactor

import com.alnenex.moviper.base.interactor.BaseRxInteractor
import com.belletix.data.manager.stackednotifications.StackedNotificationsManager
import com.belletix.data.model.stackednotifications.StackedNotificationType
import com.belletix.modules.stackednotifications.StackedNotificationsContracts
import com.belletix.modules.stackednotifications.entity.StackedNotificationViewModel
import com.belletix.modules.winnings.entity.Winning
import com.belletix.services.InventoryServices
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

class StackedNotificationsInteractor: BaseRxInteractor(), StackedNotificationsContracts.InteractorInterface {

    private var stackedNotificationsManager: StackedNotificationsManager? = null
    private var inventoryServices: InventoryServices? = null

    override fun passInjections(
        stackedNotificationsManager: StackedNotificationsManager,
        inventoryServices: InventoryServices
    ) {
        this.stackedNotificationsManager = stackedNotificationsManager
        this.inventoryServices = inventoryServices
    }

    /**
     * Returns the manager's BehaviorSubject itself, so a new subscriber first gets the latest type
     * it emitted.
     */
    override fun getAddNotificationEvent(): BehaviorSubject<StackedNotificationType>? {
        return stackedNotificationsManager?.addSubject
    }

    override fun getRemoveNotificationEvent(): BehaviorSubject<StackedNotificationType>? {
        return stackedNotificationsManager?.removeSubject
    }

    override fun getUpdateNotificationEvent(): BehaviorSubject<StackedNotificationType>? {
        return stackedNotificationsManager?.updateSubject
    }

    /**
     * Only the id goes to the manager; no other field of the view model takes part in removal.
     */
    override fun removeNotification(notification: StackedNotificationViewModel) {
        stackedNotificationsManager?.remove(notification.id)
    }

    override fun reveal(): Single<ArrayList<Winning>> {
        // The inner request is subscribed and observed on the io scheduler; a success forwards
        // response.data and an error forwards the throwable.
        return Single.create<ArrayList<Winning>> { subscriber ->
            inventoryServices?.reveal()
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(Schedulers.io())
                ?.subscribe(
                    { response ->
                        if (response.data != null) {
                            // The isDisposed check keeps a result from reaching a subscriber that
                            // has already gone.
                            if (!subscriber.isDisposed)
                                subscriber.onSuccess(response.data)
                        }
                    },
                    { throwable ->
                        if (!subscriber.isDisposed)
                            subscriber.onError(throwable)
                    }
                )
        }
    }
}
