/*
 * Retrofit interface whose calls each return an RxJava Single: one fetches treasures for a region
 * and one sends a batch of like or dislike declarations.
 */
package com.belletix.services.treasure

import co.uk.cyvenor.snatch.model.api.ResponseGenericArrayData
import co.uk.cyvenor.snatch.model.api.ResponseGenericSingleData
import co.uk.cyvenor.snatch.model.api.ResponseStatus

import com.belletix.modules.treasures.entity.Treasure
import com.belletix.services.treasure.model.LikeDislikeTreasuresData

import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Query

interface TreasuresApi {

    /**
     * Wrapped in Response, so a non-2xx reply reaches the success path with a null body instead of
     * failing the Single.
     */
    @GET("v1/treasures?params=product{:all}")
    fun getTreasures(@Query("region") region: String): Single<Response<ResponseGenericArrayData<Treasure>>>

    @PUT("v1/treasures/likes/declare")
    fun likeTreasures(@Body likeDislikeTreasuresData: LikeDislikeTreasuresData): Single<ResponseGenericSingleData<ResponseStatus>>

}
