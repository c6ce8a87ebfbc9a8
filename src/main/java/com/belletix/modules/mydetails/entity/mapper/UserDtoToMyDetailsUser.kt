/*
 * Builds a MyDetailsUser from a fetched UserDto by flattening its nested personal and address
 * objects into flat fields.
 */
package com.belletix.modules.mydetails.entity.mapper

import com.belletix.modules.mydetails.entity.MyDetailsUser
import com.belletix.services.user.model.UserDto

object UserDtoToMyDetailsUser {
    /**
     * Gender has two outcomes: a gender string starting with GENDER_MALE maps to GENDER_MALE, and
     * null or anything else maps to GENDER_FEMALE.
     */
    fun transformUserDtoToMyDetailsUser(userDto: UserDto?): MyDetailsUser {
        // With a null userDto every field is null except country, which falls back to UK, and
        // gender, which is GENDER_FEMALE.
        return MyDetailsUser(
                id = userDto?.id,
                username = userDto?.username,
                firstName = userDto?.personalDto?.firstName,
                lastName = userDto?.personalDto?.lastName,
                email = userDto?.email,
                addressLine1 = userDto?.addressDto?.address1,
                addressLine2 = userDto?.addressDto?.address2,
                city = userDto?.addressDto?.town,
                county = userDto?.addressDto?.county,
                postCode = userDto?.addressDto?.postCode,
                country = userDto?.addressDto?.country ?: "UK",
                gender = if (userDto?.gender?.startsWith(MyDetailsUser.GENDER_MALE) == true)
                    MyDetailsUser.GENDER_MALE else MyDetailsUser.GENDER_FEMALE
        )
    }
}
