package com.belletix.services.user.model

import com.google.gson.annotations.SerializedName

/**
 * Body of the My Details save; Gson leaves out null fields, so only filled ones are sent.
 */
data class EditedUserDto(
    @SerializedName("email")
    val emailAddress: String? = null,
    @SerializedName("gender")
    val gender: String? = null,
    @SerializedName("first_name")
    val firstName: String? = null,
    @SerializedName("last_name")
    val lastName: String? = null,
    @SerializedName("address_1")
    val address1: String? = null,
    @SerializedName("address_2")
    val address2: String? = null,
    @SerializedName("town")
    val town: String? = null,
    @SerializedName("county")
    val county: String? = null,
    @SerializedName("post_code")
    val postcode: String? = null,
    @SerializedName("country")
    val country: String? = null
)
