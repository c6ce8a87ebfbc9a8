/*
 * Holds one treasure: an id, its product and a like state that stays null until rated. Equality
 * and hash use only the id, so two copies with different isLiked values compare equal.
 */
package com.belletix.modules.treasures.entity

import com.google.gson.annotations.SerializedName
import com.belletix.data.model.redeemable.Product

import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel
data class Treasure @ParcelConstructor constructor(val id: Long,
                                                   val product: Product,
                                                   @SerializedName("liked") var isLiked: Boolean?) {

    override fun equals(other: Any?)
            = other is Treasure && other.id == this.id

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
