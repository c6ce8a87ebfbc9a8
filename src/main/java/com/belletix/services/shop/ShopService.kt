/*
 * Retrofit endpoints for the shop: one lists purchasable bundles in an array envelope, the other
 * posts a completed purchase to the payments endpoint and returns a single-item envelope.
 */
package com.belletix.services.shop

import co.uk.cyvenor.snatch.model.api.PurchaseData
import co.uk.cyvenor.snatch.model.api.ResponseGenericArrayData
import co.uk.cyvenor.snatch.model.api.ResponseGenericSingleData
import co.uk.cyvenor.snatch.model.api.ResponsePurchase
import com.belletix.services.shop.model.ShopItemDto
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface ShopService {

    @GET("v1/bundles")
    fun getShopBundles(): Single<Response<ResponseGenericArrayData<ShopItemDto>>>

    /**
     * The Retrofit converter serializes PurchaseData as the request body.
     */
    @POST("v1/payments/google")
    fun postPurchase(@Body purchaseData: PurchaseData): Single<Response<ResponseGenericSingleData<ResponsePurchase>>>
}
