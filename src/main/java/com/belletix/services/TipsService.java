/*
 * Retrofit interface that fetches loading tips as an Observable of the array response wrapper.
 */
package com.belletix.services;

import co.uk.cyvenor.snatch.model.api.ResponseGenericArrayData;

import com.belletix.modules.loading.entity.ResponseLoadingTip;

import io.reactivex.Observable;

import retrofit2.http.GET;

/**
 * Definition of services for Tips
 */
public interface TipsService {

    /**
     * The relative path, ending in .json, is resolved against the client's base URL.
     */
    @GET("v1/loadingTips.json")
    Observable<ResponseGenericArrayData<ResponseLoadingTip>> getTips();
}
