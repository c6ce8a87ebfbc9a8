/*
 * Holds one parcel's data, which Gson maps from the snake_case JSON names and which travels
 * between Android components through the Parceler wrapper.
 */
package com.belletix.services.parcel.model

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel
import org.parceler.ParcelConstructor

/**
 * ParcelDto$$Parcelable calls this constructor with every property in order, so a new property
 * needs matching write and read steps.
 */
@Parcel(Parcel.Serialization.BEAN)
data class ParcelDto @ParcelConstructor constructor(
    @SerializedName("id") val id: String,
    @SerializedName("lat") val lat: Double = 0.0,
    @SerializedName("lng") val lng: Double = 0.0,
    @SerializedName("lock_time") val lockTime: Long? = null,
    @SerializedName("golden") val golden: Boolean = false,
    @SerializedName("locking_at") val locksAt: Long = 0,
    @SerializedName("ar_mode") val arMode: String? = null,
    @SerializedName("box_image") val boxImage: String? = null
)
