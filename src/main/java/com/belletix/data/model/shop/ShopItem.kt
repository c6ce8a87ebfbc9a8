/*
 * A shop entry that pairs a store SKU with its numeric price and its display text.
 */
package com.belletix.data.model.shop

data class ShopItem(
    var coins: String,
    var image: Int,
    var price: Double,
    var sku: String,
    var priceText: String
)
