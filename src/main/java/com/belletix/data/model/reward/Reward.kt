/*
 * Holds a reward's day, parcel, coin and diamond counts, which Parceler serializes as a bean
 * through its constructor.
 */
package com.belletix.data.model.reward

import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel(Parcel.Serialization.BEAN)
data class Reward @ParcelConstructor constructor(
    var days: Int,
    var parcels: Int,
    var coins: Int,
    var diamonds: Int
)
