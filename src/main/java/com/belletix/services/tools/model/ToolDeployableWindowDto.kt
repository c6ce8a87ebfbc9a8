package com.belletix.services.tools.model

import com.google.gson.annotations.SerializedName

/**
 * Gson model of a time window kept as raw strings, where either bound is null when absent from the
 * JSON.
 */
data class ToolDeployableWindowDto(
    @SerializedName("to") var to: String? = null,
    @SerializedName("from") var from: String? = null
)
