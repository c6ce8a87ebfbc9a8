/*
 * Gson model of a price in two currencies.
 */
package com.belletix.services.tools.model

import com.google.gson.annotations.SerializedName

/**
 * Absent currencies default to zero.
 */
data class ToolCostDto(
    @SerializedName("coins") var coins: Int = 0,
    @SerializedName("diamonds") var diamonds: Int = 0
)
