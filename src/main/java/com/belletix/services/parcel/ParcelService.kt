/*
 * Declares Retrofit GET endpoints that fetch a parcel by id, each emitting once through an RxJava
 * Single; the raw Response keeps HTTP status and headers alongside the parsed body.
 */
package com.belletix.services.parcel

import co.uk.cyvenor.snatch.model.api.ResponseGenericSingleData
import com.belletix.services.parcel.model.CollectedParcelDto
import com.belletix.services.parcel.model.ParcelDto
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface ParcelService {

    @GET("v1/parcels/{id}")
    fun getParcelDetails(@Path("id") parcelId: String): Single<Response<ResponseGenericSingleData<ParcelDto>>>

    @GET("v1/parcels/{id}/collect")
    fun getCollectParcel(@Path("id") id: String): Single<Response<ResponseGenericSingleData<CollectedParcelDto>>>

}
