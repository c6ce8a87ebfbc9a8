/*
 * Holds two nullable image strings read from the JSON keys "1280x790" and "900x1080", parcelable
 * through Parceler.
 */
package com.belletix.data.model.redeemable

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel(Parcel.Serialization.BEAN)
data class Images @ParcelConstructor constructor(
    @SerializedName("1280x790")
    val wide: String?,
    @SerializedName("900x1080")
    val tall: String?
)
