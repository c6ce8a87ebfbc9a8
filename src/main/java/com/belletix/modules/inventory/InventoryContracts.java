/*
 * Declares the contracts that wire the inventory screen's view, presenter, interactor and routing
 * together. The presenter receives lifecycle and user events from the view, and asks the
 * interactor for parcels or a reveal through two Rx Single calls. It then pushes results two ways:
 * parcel counts and navigation go through routing, while lists, loading state and failures go to
 * the view. Injection through both passInjection methods must happen before routing or analytics
 * are used.
 */
package com.belletix.modules.inventory;

import co.uk.cyvenor.snatch.activity.MainActivity;
import co.uk.cyvenor.snatch.model.api.ResponseGenericArrayData;
import co.uk.cyvenor.snatch.model.api.ResponseParcel;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.alnenex.moviper.iface.interactor.ViperRxInteractor;
import com.alnenex.moviper.iface.presenter.interactor.ViperPresenterForInteractor;
import com.alnenex.moviper.iface.presenter.routing.ViperPresenterForRouting;
import com.alnenex.moviper.iface.routing.ViperRxRouting;
import com.belletix.data.viewmodel.parcel.ParcelViewModel;
import com.belletix.modules.winnings.entity.Winning;
import com.belletix.statistic.Analytics;
import com.belletix.utils.FragmentManagerUtils;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

public interface InventoryContracts {
    interface ViewInterface extends MvpView {
        void showLoadingAnim();
        void dismissLoadingAnim();

        /**
         * The view receives the active parcels as a full list, but the secured ones only as a
         * count.
         */
        void displayParcels(List<ResponseParcel> activeParcels, int securedParcelCount);
        void onFailedToGetParcels();

        void onFailedToReveal();
    }

    interface PresenterViewInterface extends MvpPresenter<ViewInterface> {
        void onStart();
        void onStop();

        /**
         * The presenter forwards the fragment utilities and view model to routing and keeps only
         * the analytics object for itself.
         */
        void passInjection(FragmentManagerUtils fragmentManagerUtils, Analytics analytics, ParcelViewModel parcelViewModel);

        void getParcels();

        /**
         * The presenter's reveal() checks this itself, so callers need not check it first.
         */
        boolean canReveal();
        void reveal();

        void onCloseClicked();

        /**
         * The presenter ignores the parcel passed here and reloads the whole list.
         */
        void onTimerFinish(ResponseParcel parcel);
    }

    interface InteractorInterface extends ViperRxInteractor {
        Single<ResponseGenericArrayData<ResponseParcel>> getParcels();
        Single<ResponseGenericArrayData<Winning>> reveal();
    }

    interface PresenterInteractorInterface extends ViperPresenterForInteractor<InteractorInterface> {
    }

    interface RoutingPresenterInterface extends ViperPresenterForRouting<com.belletix.modules.inventory.InventoryContracts.PresenterRoutingInterface> {
    }

    interface PresenterRoutingInterface extends ViperRxRouting<MainActivity> {
        void passInjection(FragmentManagerUtils fragmentManagerUtils, ParcelViewModel parcelViewModel);

        /**
         * The router uses only the sizes of these lists.
         */
        void updateParcelListInMainActivity(List<ResponseParcel> activeParcels, List<ResponseParcel> securedParcels);
        void showRevealActivity(ArrayList<Winning> winnings);
        void closeInventoryFragment();
    }
}
