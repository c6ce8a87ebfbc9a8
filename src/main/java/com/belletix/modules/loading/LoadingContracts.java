package com.belletix.modules.loading;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import co.uk.cyvenor.snatch.activity.MainActivity;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.alnenex.moviper.iface.interactor.ViperRxInteractor;
import com.alnenex.moviper.iface.presenter.interactor.ViperPresenterForInteractor;
import com.alnenex.moviper.iface.presenter.routing.ViperPresenterForRouting;
import com.alnenex.moviper.iface.routing.ViperRxRouting;
import com.belletix.data.model.attack.Attack;
import com.belletix.modules.loading.entity.ResponseLoadingTip;

import io.reactivex.Observable;

import java.util.List;

/**
 * Contracts for the loading module, which shows a tip while loading unless an attack is incoming.
 */
public interface LoadingContracts {

    interface ViewInterface extends MvpView {

    }

    interface PresenterViewInterface extends MvpPresenter<ViewInterface> {

    }

    /**
     * Runs off the main thread; the presenter supplies the scheduler used for the network call.
     */
    interface InteractorInterface extends ViperRxInteractor {

        /**
         * Emit the last saved set of tips, then refresh the saved set from the server at most once a day.
         */
        Observable<List<ResponseLoadingTip>> fetchTips();

        /**
         * Get the last saved set of tips.
         */
        @Nullable
        List<ResponseLoadingTip> getCachedTips();

    }

    interface PresenterInteractorInterface extends ViperPresenterForInteractor<InteractorInterface> {

    }

    /**
     * Routing for the loading screen, bound to MainActivity.
     */
    interface PresenterRoutingInterface extends ViperRxRouting<MainActivity> {

        /**
         * Show a tip to the user during loading.
         */
        void presentTip(@NonNull ResponseLoadingTip tip);

        /**
         * The presenter only shows a tip when this returns null.
         */
        Attack getIncomingAttack();
    }

    interface RoutingPresenterInterface extends ViperPresenterForRouting<PresenterRoutingInterface> {

    }
}
