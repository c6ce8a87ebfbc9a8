/*
 * Gson maps each JSON key named in the SerializedName annotations onto one mutable property of a
 * tool, with absent strings and nested cost and attribute objects left null and absent flags
 * defaulting to false.
 */
package com.belletix.services.tools.model

import com.google.gson.annotations.SerializedName

data class ToolDto (
    @SerializedName("id")
    var id: String?=null,

    @SerializedName("defensive")
    var defensive: Boolean = false,

    @SerializedName("available")
    var available: Boolean = false,

    @SerializedName("costs")
    var costs: ToolCostDto?=null,

    @SerializedName("attributes")
    var attributes: ToolAttributeDto?=null,

    @SerializedName("name")
    var name: String?=null,

    @SerializedName("description")
    var description: String?=null,

    @SerializedName("summary")
    var summary: String?=null
)
