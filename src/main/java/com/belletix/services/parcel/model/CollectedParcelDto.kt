/*
 * Pairs a user with a parcel, read by Gson from the user and parcel keys.
 */
package com.belletix.services.parcel.model

import com.google.gson.annotations.SerializedName
import com.belletix.services.user.model.UserDto

data class CollectedParcelDto(
    @SerializedName("user") val user: UserDto,
    @SerializedName("parcel") val parcel: ParcelDto
)
