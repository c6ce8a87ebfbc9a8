/*
 * Parcels a Winning in Parceler's identity-tracked format. writeToParcel and CREATOR each create a
 * new IdentityCollection, which the static write and read methods pass on to the Product, Payload
 * and SnatchDate helpers. write emits an identity key followed by the fields, and read rebuilds
 * them in the same sequence. A Winning seen a second time within one parcel is written as its key
 * only.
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
 * Parcelable wrapper for a winning
 */
class `Winning$$Parcelable`(private val winning: Winning) : Parcelable, ParcelWrapper<Winning> {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(winning, parcel, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun getParcel(): Winning {
        return winning
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<`Winning$$Parcelable`> = object : Parcelable.Creator<`Winning$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `Winning$$Parcelable` {
                return `Winning$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`Winning$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun write(`object`: Winning, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            // A result of -1 means this Winning has not been written yet with this map, so the
            // full field data follows; otherwise only the earlier key is emitted.
            val i = identityMap.getKey(`object`)
            if (i != -1) {
                parcel.writeInt(i)
            } else {
                parcel.writeInt(identityMap.put(`object`))
                // Field order is id, product, payload, expireDate, isRedeemed, looked up
                // reflectively by name; read depends on this exact order and on these property
                // names.
                parcel.writeInt(InjectionUtil.getField(Int::class.javaPrimitiveType, Winning::class.java, `object`, "id"))
                `Product$$Parcelable`.write(InjectionUtil.getField(Product::class.java, Winning::class.java, `object`, "product"), parcel, flags, identityMap)
                `Payload$$Parcelable`.write(InjectionUtil.getField(Payload::class.java, Winning::class.java, `object`, "payload"), parcel, flags, identityMap)
                `SnatchDate$$Parcelable`.write(InjectionUtil.getField(SnatchDate::class.java, Winning::class.java, `object`, "expireDate"), parcel, flags, identityMap)
                // The redeemed flag is written as an int, 1 for true and 0 for false.
                parcel.writeInt(InjectionUtil.getField(Boolean::class.javaPrimitiveType, Winning::class.java, `object`, "isRedeemed").let { if (it) 1 else 0 })
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): Winning {
            val key = parcel.readInt()
            val `object`: Winning

            // A key already present means either a finished instance, which is reused, or a
            // reserved slot whose Winning is still mid-construction, which is a cycle that
            // constructor-based rebuilding cannot satisfy.
            if (identityMap.containsKey(key)) {
                if (identityMap.isReserved(key)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                `object` = identityMap.get(key) as Winning
            } else {
                // Reserving first lets a nested object that refers back to this Winning be
                // detected as a loop.
                val mapIndex = identityMap.reserve()
                val id = parcel.readInt()
                val product = `Product$$Parcelable`.read(parcel, identityMap)
                val payload = `Payload$$Parcelable`.read(parcel, identityMap)
                val expireDate = `SnatchDate$$Parcelable`.read(parcel, identityMap)
                // Only the value 1 is read as true; 0 or any other int gives false.
                val redeemed = parcel.readInt() == 1

                `object` = Winning(id, product, payload, expireDate, redeemed)
                // Recording the object under both the reserved slot and the parcel key makes any
                // later occurrence of the key return this same instance.
                identityMap.put(mapIndex, `object`)
                identityMap.put(key, `object`)
            }

            return `object`
        }
    }
}
