package com.belletix.services;

import co.uk.cyvenor.snatch.model.api.ResponseGenericArrayData;
import co.uk.cyvenor.snatch.model.api.ResponseGenericSingleData;
import co.uk.cyvenor.snatch.model.api.ResponseParcel;

import com.belletix.data.model.parcels.ParcelsCount;
import com.belletix.modules.winnings.entity.Winning;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Parcel and winnings requests for the current user, each a one-shot Single.
 */
public interface InventoryServices {


    /**
     * Retrieve a list of all available parcels for current user
     * @return Array of Parcel Objects wrapped in a Single Observable
     */
    @GET("v1/parcels/mine?params=parcel{:all}")
    Single<ResponseGenericArrayData<ResponseParcel>> getParcels();

    /**
     * Retrieve the parcel counts for current user
     * @return Parcel counts wrapped in a Single Observable
     */
    @GET("v1/parcels/mine/counts")
    Single<ResponseGenericSingleData<ParcelsCount>> getParcelsCount();

    /**
     * A POST with no body; the winnings it returns come back as an array.
     */
    @POST("v1/winnings/reveal")
    Single<ResponseGenericArrayData<Winning>> reveal();
}
