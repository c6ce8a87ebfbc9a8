/*
 * Holds a user's profile, balances, parcel statistics, location and flags. Every field is nullable
 * and defaults to null, so a User can be built from partial data.
 */
package com.belletix.data.model.user

data class User(
    var id: Long? = null,
    var email: String? = null,
    var username: String? = null,
    var avatar: Int? = null,
    var coins: Int? = null,
    var diamonds: Int? = null,
    var parcels: Int? = null,
    var collected: Int? = null,
    var snatched: Int? = null,
    var lost: Int? = null,
    var lat: Double? = null,
    var lng: Double? = null,
    var dob: String? = null,
    var gender: String? = null,
    var hidden: Long ? = null,
    var freeParcel: Boolean ? = null,
    var verified: Boolean ? = null,
    var detailsData: UserDetailsData ? = null
)
