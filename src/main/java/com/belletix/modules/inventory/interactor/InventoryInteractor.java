/*
 * Builds a Retrofit service for inventory calls when the interactor is constructed. It wraps the
 * parcel call so that callers receive the response with its parcels sorted, latest lock time
 * first. The reveal call is returned unchanged.
 */
package com.belletix.modules.inventory.interactor;

import co.uk.cyvenor.snatch.api.BaseRetrofit;
import co.uk.cyvenor.snatch.model.api.ResponseGenericArrayData;
import co.uk.cyvenor.snatch.model.api.ResponseParcel;

import com.alnenex.moviper.base.interactor.BaseRxInteractor;
import com.belletix.modules.inventory.InventoryContracts;
import com.belletix.modules.winnings.entity.Winning;
import com.belletix.services.InventoryServices;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.Objects;

import retrofit2.Retrofit;

public class InventoryInteractor extends BaseRxInteractor implements InventoryContracts.InteractorInterface {
    private InventoryServices mServices;

    public InventoryInteractor() {
        BaseRetrofit mBaseRetrofit = new BaseRetrofit();
        Retrofit retrofit = mBaseRetrofit.getRxRetrofit();
        // Each interactor instance creates and holds its own service proxy.
        mServices = retrofit.create(InventoryServices.class);
    }

    @Override
    public Single<ResponseGenericArrayData<ResponseParcel>> getParcels() {
        return Single.create(subscriber -> {
            // The network call is moved onto the IO scheduler, and its outcome is relayed into the
            // outer Single's subscriber.
            mServices.getParcels()
                    .subscribeOn(Schedulers.io())
                    .subscribe((Consumer<ResponseGenericArrayData<ResponseParcel>>) response -> {
                        // A response with null data is still passed on as a success, so the
                        // presenter can decide to report a failure.
                        if (response.data != null) {
                            // Latest lock time first
                            Collections.sort(response.data, (o1, o2) -> Objects.equals(o1.getLocksAtTimestamp(), o2.getLocksAtTimestamp()) ? 0 : o1.getLocksAtTimestamp() > o2.getLocksAtTimestamp() ? -1 : 1);

                            subscriber.onSuccess(response);
                        } else {
                            subscriber.onSuccess(response);
                        }
                    }, subscriber::onError);
        });
    }

    @Override
    public Single<ResponseGenericArrayData<Winning>> reveal() {
        // No sorting or null handling is applied here.
        return mServices.reveal();
    }
}
