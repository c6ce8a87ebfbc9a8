/*
 * Drives the history screen: subscribes to the repository's result and error subjects, triggers a
 * fetch, and maps each non-empty result to display entries. Results are handled on the injected UI
 * scheduler. A refresh reuses the same subscriptions, and closing plays a sound before routing
 * away.
 */
package com.belletix.modules.history.presenter

import co.uk.cyvenor.snatch.controller.SfxManager
import co.uk.cyvenor.snatch.model.api.ResponseGenericArrayData
import com.alnenex.moviper.base.presenter.BaseRxPresenter
import com.belletix.modules.history.HistoryContracts
import com.belletix.modules.history.entity.mapper.HistoryDtoToHistory
import com.belletix.modules.history.interactor.HistoryInteractor
import com.belletix.modules.history.router.HistoryRouter
import com.belletix.services.history.model.HistoryDto
import io.reactivex.Scheduler
import io.reactivex.functions.Consumer

class HistoryPresenter
    : BaseRxPresenter<HistoryContracts.ViewInterface, HistoryContracts.InteractorInterface, HistoryContracts.PresenterRoutingInterface>()
    , HistoryContracts.PresenterViewInterface {

    private lateinit var jobScheduler: Scheduler
    private lateinit var uiScheduler: Scheduler
    private lateinit var sfxManager: SfxManager

    // Fills the lateinit fields; calling onViewCreated or onCloseClicked before this throws
    // UninitializedPropertyAccessException.
    override fun passInjections(jobScheduler: Scheduler, uiScheduler: Scheduler, sfxManager: SfxManager) {
        this.jobScheduler = jobScheduler
        this.uiScheduler = uiScheduler
        this.sfxManager = sfxManager
    }

    override fun createInteractor(): HistoryContracts.InteractorInterface {
        return HistoryInteractor()
    }

    override fun createRouting(): HistoryContracts.PresenterRoutingInterface {
        return HistoryRouter()
    }

    override fun onViewCreated() {
        view?.showLoadingAnimation()

        // Subscribing before the fetch call below matters: a PublishSubject drops items emitted
        // while nobody is subscribed.
        addSubscription(interactor.getHistoryNotificationsSubject()
            .observeOn(uiScheduler)
            .subscribe(object: Consumer<ResponseGenericArrayData<HistoryDto>?> {
                override fun accept(response: ResponseGenericArrayData<HistoryDto>?) {
                    // A null response shows nothing but still ends the loading animation; an empty
                    // data list, e.g. size 0, calls onNoNotifications instead of display.
                    if (response != null) {
                        if (response.data.size > 0) {
                            view?.displayHistoryNotifications(HistoryDtoToHistory.transformHistoryDtoToHistoryList(response.data))
                        } else {
                            view?.onNoNotifications()
                        }
                    }
                    view?.dismissLoadingAnimation()
                }

            }, object: Consumer<Throwable?> {
                // Runs only if the subject itself terminates with an error, which also ends this
                // subscription.
                override fun accept(throwable: Throwable?) {
                    view?.onFailedToGetNotifications()
                    view?.dismissLoadingAnimation()
                }
            }))

        // A failed fetch is reported on the repository's error subject; the subscription above
        // stays, so a later refresh still gets its result.
        addSubscription(interactor.getHistoryErrorSubject()
            .observeOn(uiScheduler)
            .subscribe {
                view?.onFailedToGetNotifications()
                view?.dismissLoadingAnimation()
            })

        interactor.historyNotifications()
    }

    // No loading animation is shown here; the subscriptions made in onViewCreated receive the new
    // result.
    override fun onRefreshLayout() {
        interactor.historyNotifications()
    }

    override fun onCloseClicked() {
        sfxManager.playSfxXButton()
        routing.closeHistoryFragment()
    }

}
