/*
 * Gson model of the experience response; since every parameter has a default, Kotlin generates a
 * no-argument constructor, so missing JSON keys stay zero or null.
 */
package com.belletix.services.profiledetails.model

import com.google.gson.annotations.SerializedName

data class ExperienceDto(
    @SerializedName("xp")
    var totalXp: Int = 0,
    @SerializedName("level")
    var xpLevel: Int = 0,
    @SerializedName("next_threshold")
    var nextThreshold: Int = 0,
    @SerializedName("previous_threshold")
    var previousThreshold: Int = 0,
    @SerializedName("levelled_at")
    var levelledAt: String? = null
)
