/*
 * Retrofit endpoints for listing secondary offers and redeeming one by id, each returned as an
 * RxJava Single.
 */
package com.belletix.services.offers

import co.uk.cyvenor.snatch.model.api.ResponseGenericArrayData
import co.uk.cyvenor.snatch.model.api.ResponseGenericSingleData

import com.belletix.modules.winnings.entity.Offer
import com.belletix.modules.winnings.entity.Winning

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface OffersAPI {
    /**
     * The query string is fixed in the annotation, so every call sends the same params value.
     */
    @GET("v1/secondary-offers?params=product{:all}")
    fun getOffers(): Single<ResponseGenericArrayData<Offer>>

    @POST("v1/secondary-offers/{id}/redeem")
    fun redeemOffer(@Path("id") offerId: String): Single<ResponseGenericSingleData<Winning>>
}
