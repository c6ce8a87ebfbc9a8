package com.belletix.services;

import co.uk.cyvenor.snatch.model.api.ResponseGenericArrayData;
import co.uk.cyvenor.snatch.model.api.ResponseGenericSingleData;
import co.uk.cyvenor.snatch.model.api.ResponseSafehouseStatus;
import co.uk.cyvenor.snatch.model.api.ResponseStatus;

import com.belletix.modules.safehouse.entity.SafehouseOffer;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Safehouse specific requests
 *
 */
public interface SafehouseService {

    /**
     * Status of shelters for the current user, with every shelter field expanded by the params
     * query.
     */
    @GET("v1/shelters/status?params=shelter{:all}")
    Observable<ResponseGenericSingleData<ResponseSafehouseStatus>> getSafehouseStatus();

    /**
     * Send User Check-in request to Safehouse
     * @param id Safehouse id to check-in
     * @return Status Result of operation
     */
    @GET("v1/shelters/{id}/checkin")
    Observable<ResponseGenericSingleData<ResponseStatus>> getSafehouseCheckin(@Path("id") long id);

    /**
     * Retrieve a list of safehouse offers for selected id
     * @param id Id of safehouse to load offers from
     * @return List of Offers available for safehouse id
     */
    @GET("v1/shelters/{id}/offers")
    Observable<ResponseGenericArrayData<SafehouseOffer>> getSafehouseDeals(@Path("id") long id);

    /**
     * Flags that decide whether the safehouse and its deals are shown; the calls above do not
     * check them.
     */
    interface Configuration {
        boolean isSafehouseVisible();
        boolean isSafehouseDealsEnabled();
    }
}
