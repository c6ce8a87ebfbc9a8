/*
 * Winning is a prize that has been won, read from JSON with its redeemed flag and rebuilt by
 * Parceler through the annotated constructor. Its equals and hashCode replace the data-class
 * versions and compare only the id.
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
 * Winning model object, represents a prize that has been won is an associated product
 */
@Parcel
data class Winning @ParcelConstructor constructor(override val id: Int,
                                             override val product: Product,
                                             override val payload: Payload?,

                                             @SerializedName("expires") override val expireDate: SnatchDate,
                                             @SerializedName("redeemed") override val isRedeemed: Boolean) : Redeemable {

    /**
     * This override replaces the data class's field-by-field equality, so copy(isRedeemed = true)
     * still equals the original.
     */
    override fun equals(other: Any?) : Boolean {
        return (other as? Winning)?.id == this.id
    }

    override fun hashCode(): Int {
        return Integer(id).hashCode()
    }
}
