/*
 * Parcels an Offer in Parceler's identity-tracked format. writeToParcel and CREATOR each start a
 * fresh IdentityCollection and hand off to the static write and read methods. The Product, Payload
 * and SnatchDate writers and readers share that same collection. write puts an identity key first
 * and then the fields in a fixed order, and read must consume them in exactly that order.
 */
package com.belletix.modules.winnings.entity

import android.os.Parcel
import android.os.Parcelable
import com.belletix.data.model.SnatchDate
import com.belletix.data.model.`SnatchDate$$Parcelable`
import com.belletix.data.model.redeemable.Payload
import com.belletix.data.model.redeemable.`Payload$$Parcelable`
import com.belletix.data.model.redeemable.Product
import com.belletix.data.model.redeemable.`Product$$Parcelable`
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

/**
 * Parcelable wrapper for a prize offer
 */
class `Offer$$Parcelable`(private val offer: Offer) : Parcelable, ParcelWrapper<Offer> {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(offer, parcel, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun getParcel(): Offer {
        return offer
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<`Offer$$Parcelable`> = object : Parcelable.Creator<`Offer$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `Offer$$Parcelable` {
                return `Offer$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`Offer$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun write(`object`: Offer, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            // getKey gives -1 for an object not yet written through this identity map; otherwise
            // only its existing key is written, so an Offer that appears twice is stored once.
            val i = identityMap.getKey(`object`)
            if (i != -1) {
                parcel.writeInt(i)
            } else {
                // The key returned by put is written before the fields so read can recognise later
                // references to this instance.
                parcel.writeInt(identityMap.put(`object`))
                // Fields are read reflectively by property name and in the order id, product,
                // payload, expireDate, launchDate; renaming a property or changing this order
                // breaks read.
                parcel.writeInt(InjectionUtil.getField(Int::class.javaPrimitiveType, Offer::class.java, `object`, "id"))
                `Product$$Parcelable`.write(InjectionUtil.getField(Product::class.java, Offer::class.java, `object`, "product"), parcel, flags, identityMap)
                `Payload$$Parcelable`.write(InjectionUtil.getField(Payload::class.java, Offer::class.java, `object`, "payload"), parcel, flags, identityMap)
                `SnatchDate$$Parcelable`.write(InjectionUtil.getField(SnatchDate::class.java, Offer::class.java, `object`, "expireDate"), parcel, flags, identityMap)
                `SnatchDate$$Parcelable`.write(InjectionUtil.getField(SnatchDate::class.java, Offer::class.java, `object`, "launchDate"), parcel, flags, identityMap)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): Offer {
            val key = parcel.readInt()
            val `object`: Offer

            // A known key points to an instance already met in this parcel. If that key is only
            // reserved, the instance is still being built, because the constructor needs every
            // field first, so a reference back to it cannot be resolved.
            if (identityMap.containsKey(key)) {
                if (identityMap.isReserved(key)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                `object` = identityMap.get(key) as Offer
            } else {
                // The slot is reserved before the nested objects are read, so a nested reference
                // back to this Offer hits the reserved check rather than recursing.
                val mapIndex = identityMap.reserve()
                val id = parcel.readInt()
                val product = `Product$$Parcelable`.read(parcel, identityMap)
                val payload = `Payload$$Parcelable`.read(parcel, identityMap)
                val expireDate = `SnatchDate$$Parcelable`.read(parcel, identityMap)
                val launchDate = `SnatchDate$$Parcelable`.read(parcel, identityMap)

                `object` = Offer(id, product, payload, expireDate, launchDate)
                // The finished object is stored under both the reserved slot and the parcel key,
                // so a second occurrence of the same key returns this exact instance.
                identityMap.put(mapIndex, `object`)
                identityMap.put(key, `object`)
            }

            return `object`
        }
    }
}
