/*
 * Retrofit interface for avatar requests; each call returns an RxJava Single that emits one
 * decoded response or an error.
 */
package com.belletix.services;

import co.uk.cyvenor.snatch.model.api.AvatarUpdateData;
import co.uk.cyvenor.snatch.model.api.ResponseGenericArrayData;
import co.uk.cyvenor.snatch.model.api.ResponseGenericSingleData;
import co.uk.cyvenor.snatch.model.api.ResponseStatus;

import com.belletix.modules.avatar.entity.ResponseAvatarItems;
import com.belletix.modules.snatchers.entity.AvatarItemsForSnatcher;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;

/**
 * Service definitions for Avatar operations
 *
 */
public interface AvatarService {

    /**
     * The result is wrapped in the single-item response type, holding one avatar item set.
     */
    @GET("v1/avatar")
    Single<ResponseGenericSingleData<AvatarItemsForSnatcher>> getCurrentAvatar();

    /**
     * Same path as the read but with PUT; Retrofit serializes the body, and the reply carries only
     * a status.
     */
    @PUT("v1/avatar")
    Single<ResponseGenericSingleData<ResponseStatus>> updateAvatar(@Body AvatarUpdateData avatarUpdateData);

    /**
     * Returns every avatar element in the array response wrapper.
     */
    @GET("v1/avatar/elements")
    Single<ResponseGenericArrayData<ResponseAvatarItems>> getAllAvatarItems();
}
