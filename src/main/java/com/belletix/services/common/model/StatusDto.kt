/*
 * Gson model holding a single boolean read from the status key.
 */
package com.belletix.services.common.model

import com.google.gson.annotations.SerializedName

data class StatusDto(@SerializedName("status") var status: Boolean = false)
