/*
 * Declares the contract between the history screen's view, presenter, routing and interactor. The
 * interactor reports fetch results and errors on two subjects. The presenter subscribes to both
 * and turns what arrives into view calls, and routing closes the fragment.
 */
package com.belletix.modules.history

import co.uk.cyvenor.snatch.activity.MainActivity
import co.uk.cyvenor.snatch.controller.SfxManager
import co.uk.cyvenor.snatch.model.api.ResponseGenericArrayData
import com.hannesdorfmann.mosby.mvp.MvpPresenter
import com.hannesdorfmann.mosby.mvp.MvpView
import com.alnenex.moviper.iface.interactor.ViperRxInteractor
import com.alnenex.moviper.iface.routing.ViperRxRouting
import com.belletix.modules.history.entity.History
import com.belletix.services.history.model.HistoryDto
import io.reactivex.Scheduler
import io.reactivex.subjects.PublishSubject

interface HistoryContracts {
    interface ViewInterface : MvpView {
        fun displayHistoryNotifications(historyList: List<History>);
        fun onNoNotifications();
        fun onFailedToGetNotifications();

        fun showLoadingAnimation();
        fun dismissLoadingAnimation();
    }

    interface PresenterViewInterface : MvpPresenter<HistoryContracts.ViewInterface> {
        /**
         * Must run before onViewCreated or onCloseClicked, which read what it stores.
         */
        fun passInjections(jobScheduler: Scheduler, uiScheduler: Scheduler, sfxManager: SfxManager)
        fun onViewCreated();
        fun onRefreshLayout();
        fun onCloseClicked();
    }

    interface PresenterRoutingInterface : ViperRxRouting<MainActivity> {
        fun closeHistoryFragment();
    }

    interface InteractorInterface : ViperRxInteractor {
        /**
         * Starts a fetch and returns nothing; its outcome arrives only on the two subjects below.
         */
        fun historyNotifications();
        fun getHistoryNotificationsSubject(): PublishSubject<ResponseGenericArrayData<HistoryDto>>;
        fun getHistoryErrorSubject(): PublishSubject<Throwable>
    }
}
