/*
 * Converts the screen's MyDetailsUser into the EditedUserDto used for saving edits, renaming
 * fields on the way, such as city to town and postCode to postcode.
 */
package com.belletix.modules.mydetails.entity.mapper

import com.belletix.modules.mydetails.entity.MyDetailsUser
import com.belletix.services.user.model.EditedUserDto

object MyDetailsUserToEditedUserDtoMapper {
    fun transformUserDtoToMyDetailsUser(myDetailsUser: MyDetailsUser?): EditedUserDto {
        // A null input still gives a DTO with every field null, and id and username are not
        // carried over.
        return EditedUserDto(
                emailAddress = myDetailsUser?.email,
                gender = myDetailsUser?.gender,
                address1 = myDetailsUser?.addressLine1,
                address2 = myDetailsUser?.addressLine2,
                town = myDetailsUser?.city,
                country = myDetailsUser?.country,
                postcode = myDetailsUser?.postCode,
                county = myDetailsUser?.county,
                firstName = myDetailsUser?.firstName,
                lastName = myDetailsUser?.lastName
        )
    }
}
