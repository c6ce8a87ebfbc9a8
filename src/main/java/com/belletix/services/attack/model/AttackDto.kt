/*
 * Gson-mapped body of one attack, where each SerializedName ties a property to its snake_case JSON
 * key.
 */
package com.belletix.services.attack.model

import com.google.gson.annotations.SerializedName
import com.belletix.services.common.model.SnatcherDto

/**
 * Absent keys keep the defaults: zero id and start time, and null parcel and participants.
 */
data class AttackDto(
        @SerializedName("id") var id: Long = 0,
        @SerializedName("started") var started: Long = 0,
        @SerializedName("parcel_id") var parcelId: String? = null,
        @SerializedName("attacker") var attacker: SnatcherDto?  = null,
        @SerializedName("defender") var defender: SnatcherDto?  = null
)
