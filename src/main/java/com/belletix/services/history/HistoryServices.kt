/*
 * Declares the one Retrofit endpoint that loads the notification history as an array response.
 */
package com.belletix.services.history

import co.uk.cyvenor.snatch.model.api.ResponseGenericArrayData

import com.belletix.services.history.model.HistoryDto

import io.reactivex.Single

import retrofit2.http.GET

interface HistoryServices {
    @GET("v1/notifications")
    fun getHistoryNotifications(): Single<ResponseGenericArrayData<HistoryDto>>
}
