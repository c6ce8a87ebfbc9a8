/*
 * Product details parsed from JSON, with snake_case keys mapped to Kotlin names and nested Images;
 * the optional text fields default to empty strings when the constructor is called from Kotlin.
 */
package com.belletix.data.model.redeemable

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel(Parcel.Serialization.BEAN)
data class Product @ParcelConstructor constructor(
    val name: String,
    val summary: String,
    val description: String? = "",
    val instructions: String? = "",
    @SerializedName("image") val images: Images,
    @SerializedName("video_url") val videoUrl: String? = "",
    @SerializedName("contact_requirements") val contactRequirements: List<String>? = null
)
