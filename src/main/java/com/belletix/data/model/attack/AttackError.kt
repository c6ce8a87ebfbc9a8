/*
 * Carries an attack failure's numeric code, an optional message and a Snatcher. The companion
 * lists the known code values.
 */
package com.belletix.data.model.attack

import com.belletix.modules.snatchers.entity.Snatcher

data class AttackError(var code: Int,
                       var message: String? = null,
                       var snatcher: Snatcher? = null
) {
    companion object {
        const val COULD_NOT_SURRENDER = 2
        const val USER_NOT_HAVE_ANY_PARCELS = 1
        const val ERROR_MESSAGE = 0
        const val NOT_ENOUGH_COINS_ERROR = 12601
    }
}
