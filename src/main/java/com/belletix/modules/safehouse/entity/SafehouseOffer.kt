/*
 * Represents a product offered in the safehouse as a Redeemable with no payload and no expiry that
 * is never redeemed. Equality and hashing use only the id, so two offers with the same id but
 * different products are equal.
 */
package com.belletix.modules.safehouse.entity

import com.belletix.data.model.SnatchDate
import com.belletix.data.model.redeemable.Payload
import com.belletix.data.model.redeemable.Product
import com.belletix.data.model.redeemable.Redeemable

import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel
data class SafehouseOffer @ParcelConstructor constructor(
        override val id: Int,
        override val product: Product
) : Redeemable {

    /**
     * Always null, as are the expiry and the redeemed flag below; they are fixed values and are
     * not stored.
     */
    override val payload: Payload? get() = null

    override val isRedeemed: Boolean get() = false

    override val expireDate: SnatchDate? get() = null

    override fun equals(other: Any?): Boolean {
        return other is SafehouseOffer && other.id == this.id
    }

    override fun hashCode(): Int = id.hashCode()

}
