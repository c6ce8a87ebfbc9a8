/*
 * Holds one shop item decoded by Gson, each property bound to its same-named JSON key.
 */
package com.belletix.services.shop.model

import com.google.gson.annotations.SerializedName

data class ShopItemDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("identifier")
    val identifier: String,
    @SerializedName("amount")
    val amount: Int,
    @SerializedName("price")
    val price: Double
)
