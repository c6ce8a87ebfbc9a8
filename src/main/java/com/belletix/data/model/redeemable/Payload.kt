/*
 * Describes how an item is redeemed: a raw type string from JSON plus an optional value and url,
 * parcelable through Parceler.
 */
package com.belletix.data.model.redeemable

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel(Parcel.Serialization.BEAN)
data class Payload @ParcelConstructor constructor(
    @SerializedName("type") val type: String,
    val value: String?,
    val url: String?
) {

    /**
     * Matches only the exact lowercase strings below; anything else yields null, e.g. "Code" or ""
     * gives null rather than CODE.
     */
    val redemptionType: RedemptionType?
        get() = when (type) {
            "url" -> RedemptionType.URL
            "code" -> RedemptionType.CODE
            "coin" -> RedemptionType.COIN
            "email" -> RedemptionType.EMAIL
            "image" -> RedemptionType.IMAGE
            "video" -> RedemptionType.VIDEO
            "golden" -> RedemptionType.GOLDEN
            "diamond" -> RedemptionType.DIAMOND
            else -> null
        }
}
