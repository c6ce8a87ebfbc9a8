package com.belletix.modules.mydetails.entity

/**
 * This is not real user, this is special kind of place where we store data for update to backend.
 */
data class MyDetailsUser(var id: Long? = null,
                       var username: String? = null,
                       var firstName: String? = null,
                       var lastName: String? = null,
                       var email: String? = null,
                       var addressLine1: String? = null,
                       var addressLine2: String? = null,
                       var city: String? = null,
                       var county: String? = null,
                       var postCode: String? = null,
                       var country: String = "UK",
                       var gender: String = GENDER_MALE,
                       var marketingOptIn: Boolean = false) {

    /**
     * These are plain vals on the companion object, so from Java they are read through getters,
     * not as constants.
     */
    companion object {
        /**
         * Stored in gender as a single letter; values other than these two are not defined here.
         */
        val GENDER_MALE = "m"
        val GENDER_FEMALE = "f"
    }
}
