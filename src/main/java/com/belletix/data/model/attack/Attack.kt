/*
 * Holds one attack: id, start time, parcel id, both Snatcher sides and whether the parcel is
 * golden.
 */
package com.belletix.data.model.attack

import com.belletix.modules.snatchers.entity.Snatcher

data class Attack(var id: Long = 0,
                  var started: Long = 0,
                  var parcelId: String? = null,
                  var attacker: Snatcher? = null,
                  var defender: Snatcher? = null,
                  var goldenParcel: Boolean? = false
) {
}
