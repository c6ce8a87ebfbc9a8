/*
 * Retrofit endpoint fetching daily reward totals for a location and an integer timezone, sent as
 * the address and timezone query parameters, with the result kept in Retrofit's Response.
 */
package com.belletix.services.rewards

import co.uk.cyvenor.snatch.model.api.ResponseGenericSingleData
import com.belletix.services.rewards.model.RewardDto
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface RewardsService {
    @GET("v1/awards")
    fun getDailyRewards(
        @Query("address") geocode: String,
        @Query("timezone")
        timezone: Int
    ): Single<Response<ResponseGenericSingleData<RewardDto>>>
}
