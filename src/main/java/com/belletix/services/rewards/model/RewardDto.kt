/*
 * Gson model of the reward counts, keyed by the JSON names in the annotations and read-only once
 * parsed.
 */
package com.belletix.services.rewards.model

import com.google.gson.annotations.SerializedName

data class RewardDto(
    @SerializedName("days")
    val days: Int,
    @SerializedName("parcels")
    val parcels: Int,
    @SerializedName("coins")
    val coins: Int,
    @SerializedName("diamonds")
    val diamonds: Int
)
