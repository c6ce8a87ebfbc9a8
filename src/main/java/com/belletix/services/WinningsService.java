package com.belletix.services;

import co.uk.cyvenor.snatch.model.api.ResponseGenericArrayData;

import com.belletix.modules.winnings.entity.Winning;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Services for Winning details
 */
public interface WinningsService {

    /**
     * @param pageIndex Page to load
     * @return Page of winnings
     */
    @GET("v1/winnings?params=product{:all}")
    Single<ResponseGenericArrayData<Winning>> getWinnings(@Query("page") int pageIndex);

    /**
     * @param pageIndex Page to load
     * @return Page of used winnings
     */
    @GET("v1/winnings/old?params=product{:all}")
    Single<ResponseGenericArrayData<Winning>> getUsedWinnings(@Query("page") int pageIndex);

}
