/*
 * Drives the inventory screen. Attaching a view starts a fetch, and each result is split by
 * isSecured into active and secured lists that are kept in fields. The counts go to routing and
 * the lists go to the view. A reveal is allowed only when secured parcels exist and the network is
 * reachable; on success the winnings go to routing and an analytics event is logged. onStart and
 * onStop bracket a viewing-duration analytics event, which needs passInjection to have supplied
 * the analytics object first.
 */
package com.belletix.modules.inventory.presenter;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import co.uk.cyvenor.snatch.SnatchApplication;
import co.uk.cyvenor.snatch.model.api.ResponseGenericArrayData;
import co.uk.cyvenor.snatch.model.api.ResponseParcel;
import co.uk.cyvenor.snatch.util.NetworkErrorsHandler;

import com.alnenex.moviper.base.presenter.BaseRxPresenter;
import com.belletix.data.viewmodel.parcel.ParcelViewModel;
import com.belletix.modules.inventory.InventoryContracts;
import com.belletix.modules.inventory.interactor.InventoryInteractor;
import com.belletix.modules.inventory.router.InventoryRouter;
import com.belletix.modules.winnings.entity.Winning;
import com.belletix.statistic.Analytics;
import com.belletix.statistic.AnalyticsEvents;
import com.belletix.statistic.AnalyticsParameters;
import com.belletix.statistic.AnalyticsValues;
import com.belletix.utils.FragmentManagerUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InventoryPresenter extends BaseRxPresenter<InventoryContracts.ViewInterface, InventoryContracts.InteractorInterface, InventoryContracts.PresenterRoutingInterface> implements InventoryContracts.PresenterViewInterface {
    /**
     * Both lists stay null until the first successful fetch; canReveal treats null as nothing to
     * reveal.
     */
    private List<ResponseParcel> mActiveParcels = null;
    private List<ResponseParcel> mSecuredParcels = null;

    /**
     * This is set only by passInjection, and onStop dereferences it.
     */
    private Analytics analytics;

    @NonNull
    @Override
    public InventoryContracts.InteractorInterface createInteractor() {
        return new InventoryInteractor();
    }

    @NonNull
    @Override
    public InventoryContracts.PresenterRoutingInterface createRouting() {
        return new InventoryRouter();
    }

    @Override
    public void attachView(InventoryContracts.ViewInterface view) {
        super.attachView(view);
        // A fetch runs every time a view attaches.
        getParcels();
    }

    @Override
    public void onStop() {
        HashMap<String, String> params = new HashMap<>();
        // Elapsed milliseconds since the stored timestamp are divided by 1000.0f to give seconds;
        // for example, 12500 ms is logged as "12.5".
        params.put(AnalyticsParameters.INSTANCE.getDURATION(), String.valueOf((System.currentTimeMillis() - analytics.getSavedTimestamp()) / 1000.0f));
        params.put(AnalyticsParameters.INSTANCE.getITEM_CATEGORY(), AnalyticsValues.INSTANCE.getCATEGORY_PARCEL());

        analytics.logEvent(AnalyticsEvents.INSTANCE.getVIEW_ITEM_LIST(), params);
    }

    @Override
    public void onStart() {
        SnatchApplication.getInstance().getAnalytics().saveCurrentTimestamp();
    }

    @Override
    public void passInjection(FragmentManagerUtils fragmentManagerUtils, Analytics analytics, ParcelViewModel parcelViewModel) {
        getRouting().passInjection(fragmentManagerUtils, parcelViewModel);

        this.analytics = analytics;
    }

    @Override
    public void getParcels() {
        // With no view attached, nothing is fetched and the stored lists keep their old values.
        if (isViewAttached()) {
            getView().showLoadingAnim();

            addSubscription(
                    getInteractor().getParcels()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(response -> {
                                // A null response or null data is reported as a failure, and the
                                // stored lists are left unchanged.
                                if (response == null || response.data == null) {
                                    if (isViewAttached())
                                        getView().onFailedToGetParcels();
                                    return;
                                }

                                // Fresh lists replace the previous ones on every successful fetch,
                                // so canReveal always sees the latest split.
                                mActiveParcels = new ArrayList<>();
                                mSecuredParcels = new ArrayList<>();

                                // Each list keeps the interactor's order, so both stay sorted
                                // latest lock time first.
                                for (ResponseParcel parcel: response.data) {
                                    if (parcel.isSecured())
                                        mSecuredParcels.add(parcel);
                                    else
                                        mActiveParcels.add(parcel);
                                }

                                // Routing is updated even if the view has detached while the
                                // request was running.
                                getRouting().updateParcelListInMainActivity(mActiveParcels, mSecuredParcels);

                                // The view is checked again because it may have detached during
                                // the request.
                                if (isViewAttached()) {
                                    getView().displayParcels(mActiveParcels, mSecuredParcels.size());

                                    getView().dismissLoadingAnim();
                                }
                            }, throwable -> {
                                if (isViewAttached())
                                    getView().onFailedToGetParcels();
                            })
            );
        }
    }

    @Override
    public boolean canReveal() {
        // Short-circuiting means the connectivity check runs only when secured parcels exist. That
        // check casts the view to Fragment, so the view must be a Fragment.
        return mSecuredParcels != null && !mSecuredParcels.isEmpty() && NetworkErrorsHandler.checkNetworkConnectivity((Fragment) getView());
    }

    @Override
    public void reveal() {
        // When reveal is not allowed, nothing happens and no failure is shown.
        if (canReveal()) {
            if (isViewAttached())
                getView().showLoadingAnim();

            addSubscription(
                    getInteractor().reveal()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe((ResponseGenericArrayData<Winning> response) -> {
                                // The loading animation is dismissed before branching, so both
                                // success and failure clear it.
                                if (isViewAttached())
                                    getView().dismissLoadingAnim();

                                // An empty winnings list counts as a failure, just like null data.
                                if (response != null && response.data != null && !response.data.isEmpty()) {
                                    getRouting().showRevealActivity(response.data);

                                    HashMap<String, String> params = new HashMap<>();
                                    params.put(AnalyticsParameters.INSTANCE.getITEM_CATEGORY(), AnalyticsValues.INSTANCE.getCATEGORY_WINNING());

                                    // This event goes through the application's analytics instance
                                    // rather than the injected field.
                                    SnatchApplication.getInstance().getAnalytics().logEvent(AnalyticsEvents.INSTANCE.getREVEAL(), params);
                                } else {
                                    if (isViewAttached())
                                        getView().onFailedToReveal();
                                }
                            }, throwable -> {
                                if (isViewAttached())
                                    getView().onFailedToReveal();
                            })
            );
        }
    }

    @Override
    public void onCloseClicked() {
        getRouting().closeInventoryFragment();
    }

    @Override
    public void onTimerFinish(ResponseParcel parcel) {
        getParcels();
    }
}
