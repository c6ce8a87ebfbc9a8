/*
 * Offer is a prize offer that Gson fills in from JSON using the serialized names and that Parceler
 * rebuilds through the annotated constructor. Its isRedeemed is always false. Equality and hashing
 * use only the id.
 */
package com.belletix.modules.winnings.entity

import com.google.gson.annotations.SerializedName
import com.belletix.data.model.SnatchDate
import com.belletix.data.model.redeemable.Payload
import com.belletix.data.model.redeemable.Product
import com.belletix.data.model.redeemable.Redeemable
import org.parceler.Parcel
import org.parceler.ParcelConstructor

/**
 * Offer model object, represents a prize offer with an associated product
 */
@Parcel
class Offer @ParcelConstructor constructor(override val id: Int,
                                           @SerializedName("prizeProduct") override val product: Product,
                                           override val payload: Payload?,

                                           @SerializedName("expires") override val expireDate: SnatchDate,
                                           @SerializedName("launch_time") val launchDate: SnatchDate) : Redeemable {

    /**
     * An offer is never reported as redeemed.
     */
    override val isRedeemed: Boolean
        get() = false

    /**
     * Two offers with the same id are equal even when their product, payload or dates differ, and
     * hashCode agrees because it is derived from the id alone.
     */
    override fun equals(other: Any?) : Boolean {
        return (other as? Offer)?.id == this.id
    }

    override fun hashCode(): Int {
        return Integer(id).hashCode()
    }
}
