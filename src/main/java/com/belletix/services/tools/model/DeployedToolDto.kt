/*
 * Gson model of one deployed tool, with an id, a tool name, two timestamps and a coordinate.
 */
package com.belletix.services.tools.model

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so a missing JSON key leaves zero or null.
 */
data class DeployedToolDto(
    @SerializedName("id") var id: Int = 0,
    @SerializedName("tool") var tool: String? = null,
    @SerializedName("expires") var expires: Long = 0,
    @SerializedName("deployed") var deployed: Long = 0,
    @SerializedName("lat") var lat: Double = 0.0,
    @SerializedName("lng") var lng: Double = 0.0
)
