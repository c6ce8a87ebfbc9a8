/*
 * Body of updatePrivacyAccepted's PUT, holding only the privacy_accepted flag.
 */
package com.belletix.services.user.model

import com.google.gson.annotations.SerializedName

data class PrivacyAcceptedDto(
    @SerializedName("privacy_accepted")
    val privacyAccepted: Boolean
)
