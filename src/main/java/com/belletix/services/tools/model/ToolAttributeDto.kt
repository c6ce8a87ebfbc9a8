/*
 * Gson model of a tool's numeric attributes and an optional deployable window.
 */
package com.belletix.services.tools.model

import com.google.gson.annotations.SerializedName

/**
 * Missing numbers default to 0 and a missing window stays null, so callers must null-check
 * deployableWindow.
 */
data class ToolAttributeDto(
    @SerializedName("duration") var duration: Int = 0,
    @SerializedName("usages") var usages: Int = 0,
    @SerializedName("radius") var radius: Int = 0,
    @SerializedName("quota") var quota: Int = 0,
    @SerializedName("chance") var chance: Int = 0,
    @SerializedName("deployableWindow") var deployableWindow: ToolDeployableWindowDto? = null
)
