/*
 * Read-only contract for redeemable items: id, product, optional payload, redeemed flag, optional
 * expiry date.
 */
package com.belletix.data.model.redeemable

import com.belletix.data.model.SnatchDate

interface Redeemable {

    val id: Int

    val product: Product

    val payload: Payload?

    val isRedeemed: Boolean

    val expireDate: SnatchDate?

}
