/*
 * Declares two Retrofit endpoints for referrals, each returning a Single of the raw Response so
 * callers can check HTTP status before reading the body.
 */
package com.belletix.services

import co.uk.cyvenor.snatch.model.api.ResponseGenericSingleData
import co.uk.cyvenor.snatch.model.api.ResponsePromotion
import co.uk.cyvenor.snatch.model.api.ResponseReferral
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface ReferralServices {

    @GET("v1/user/share")
    fun getUserReferralDetails(): Single<Response<ResponseGenericSingleData<ResponseReferral>>>

    /**
     * The code fills the path segment, which Retrofit URL-encodes by default, and the request
     * sends no body.
     */
    @POST("v1/code/{code}/android")
    fun postCode(@Path("code") code: String): Single<Response<ResponseGenericSingleData<ResponsePromotion>>>
}
