/*
 * Reports an attack's outcome: the attack, whether it succeeded, and the resulting parcel.
 */
package com.belletix.data.model.attack

import com.belletix.services.parcel.model.ParcelDto

data class AttackFinished(var attack: Attack? = null,
                          var successful: Boolean? = null,
                          var parcelDto: ParcelDto? = null
) {}
