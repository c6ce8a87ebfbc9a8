/*
 * Retrofit endpoints that load a player's profile record and experience data by numeric id; each
 * returns an RxJava Single of the raw Retrofit Response, so HTTP error statuses arrive as values
 * rather than as Single errors.
 */
package com.belletix.services.profiledetails

import co.uk.cyvenor.snatch.model.api.ResponseGenericSingleData
import co.uk.cyvenor.snatch.model.api.ResponseSnatcher
import com.belletix.services.profiledetails.model.ExperienceDto
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface ProfileDetailsService {

    @GET("v1/players/{id}?params=player{:all}")
    fun getSnatcher(@Path("id") id: Long): Single<Response<ResponseGenericSingleData<ResponseSnatcher>>>

    @GET("v1/xp/{id}")
    fun getXP(@Path("id") id: Long): Single<Response<ResponseGenericSingleData<ExperienceDto>>>
}
