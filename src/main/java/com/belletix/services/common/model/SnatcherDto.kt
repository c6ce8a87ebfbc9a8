/*
 * Gson-mapped player summary with id, username, integer avatar, collected, snatched and lost
 * counts, and a passive defence flag.
 */
package com.belletix.services.common.model

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so absent JSON keys give zero, false or a null username.
 */
data class SnatcherDto(
        @SerializedName("id") var id: Long = 0,
        @SerializedName("username") var username: String? = null,
        @SerializedName("avatar") var avatar: Int = 0,
        @SerializedName("collected") var collected: Int = 0,
        @SerializedName("snatched") var snatched: Int = 0,
        @SerializedName("lost") var lost: Int = 0,
        @SerializedName("passive_defence") var passiveDefence: Boolean = false){
}
