/*
 * Holds a user's title, first and last name, email and phone parts as optional strings, each
 * defaulting to null.
 */
package com.belletix.data.model.user

data class UserDetailsData(
        val title: String? = null,
        val firstName: String? = null,
        val lastName: String? = null,

        val email: String? = null,
        val phonePrefix: String? = null,
        val phoneNumber: String? = null)
