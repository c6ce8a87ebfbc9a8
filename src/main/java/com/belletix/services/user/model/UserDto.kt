/*
 * Gson model of the v1/user reply: flat fields plus nested personal and address objects. Because
 * every property has a default, Kotlin generates a no-arg constructor. Keys the reply leaves out
 * therefore keep null, or 0 for id and parcels.
 */
package com.belletix.services.user.model

import com.google.gson.annotations.SerializedName

/**
 * The player as v1/user returns it; only the keys asked for in params are filled, the rest stay
 * null or zero.
 */
data class UserDto(
    @SerializedName("id")
    var id: Long = 0,
    @SerializedName("username")
    var username: String? = null,
    @SerializedName("email")
    var email: String? = null,
    @SerializedName("gender")
    var gender: String? = null,
    @SerializedName("parcels")
    var parcels: Int = 0,
    @SerializedName("personal")
    var personalDto: PersonalDto? = null,
    @SerializedName("address")
    var addressDto: AddressDto? = null
) {

    /**
     * Read from "personal"; the parent's personalDto stays null when that key is absent.
     */
    data class PersonalDto(
        @SerializedName("first_name")
        var firstName: String? = null,
        @SerializedName("last_name")
        var lastName: String? = null
    )

    /**
     * Its keys match EditedUserDto's address keys, so a loaded address maps field for field onto a
     * save body.
     */
    data class AddressDto(
        @SerializedName("address_1")
        var address1: String? = null,
        @SerializedName("address_2")
        var address2: String? = null,
        @SerializedName("town")
        var town: String? = null,
        @SerializedName("county")
        var county: String? = null,
        @SerializedName("post_code")
        var postCode: String? = null,
        @SerializedName("country")
        var country: String? = null
    )
}
