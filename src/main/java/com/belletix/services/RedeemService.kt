package com.belletix.services

import co.uk.cyvenor.snatch.model.api.ResponseGenericSingleData
import co.uk.cyvenor.snatch.model.api.ResponseStatus
import com.belletix.modules.winnings.entity.Winning
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Winnings are redeemed with GET and return only a status. Shelter offers are redeemed with POST
 * and return the resulting Winning.
 */
interface RedeemService {

    /**
     * These are for WINNINGS, not for shelter
     */
    @GET("v1/winnings/{id}/redeem")
    fun redeemWinning(@Path("id") productId: Long): Single<ResponseGenericSingleData<ResponseStatus>>

    /**
     * These are for SHELTER, not for winnings
     */
    @POST("v1/shelter-offers/{id}/redeem")
    fun redeemSafehouseOffer(@Path("id") productId: Long): Single<ResponseGenericSingleData<Winning>>
}
