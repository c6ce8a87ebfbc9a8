/*
 * Retrofit interface for loading the list of players and the avatars for chosen player ids.
 */
package com.belletix.services;

import co.uk.cyvenor.snatch.model.api.ResponseGenericArrayData;
import co.uk.cyvenor.snatch.model.api.ResponseSnatchers;

import com.belletix.modules.snatchers.entity.AvatarItemsForSnatcher;

import io.reactivex.Single;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Definition of services for Snatchers
 */
public interface SnatchersServices {

    /**
     * Wrapping in Retrofit's Response shows the HTTP status and headers, and a non-2xx reply
     * arrives as a Response instead of failing the Single.
     */
    @GET("v1/players")
    Single<Response<ResponseGenericArrayData<ResponseSnatchers>>> getSnatchers();

    /**
     * Retrofit sends one ids[] parameter per list element, so ids [3, 7] become two parameters
     * with the values 3 and 7.
     */
    @GET("v1/avatars")
    Single<ResponseGenericArrayData<AvatarItemsForSnatcher>> getAvatars(@Query("ids[]") List<Long> ids);
}
