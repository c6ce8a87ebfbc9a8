/*
 * Wraps a SnatchDate so Android can carry it in a Parcel. Each object is written as an identity
 * int, and its millisecond long follows only the first time that object appears. writeToParcel and
 * CREATOR each start a fresh IdentityCollection and pass it to write and read. read must take the
 * ints and longs in the same order write put them.
 */
package com.belletix.data.model

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `SnatchDate$$Parcelable`(private val snatchDate: SnatchDate) : Parcelable, ParcelWrapper<SnatchDate> {

    override fun getParcel(): SnatchDate = snatchDate

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(snatchDate, parcel, flags, IdentityCollection())
    }

    override fun describeContents(): Int = 0

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`SnatchDate$$Parcelable`> = object : Parcelable.Creator<`SnatchDate$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `SnatchDate$$Parcelable` {
                return `SnatchDate$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`SnatchDate$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }


        @JvmStatic
        fun write(snatchDate: SnatchDate, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            // getKey gives -1 for an object not yet written in this pass. Otherwise only its
            // earlier identity is written, and read hands back the instance it already built.
            val identity = identityMap.getKey(snatchDate)
            if (identity != -1) {
                parcel.writeInt(identity)
            } else {
                parcel.writeInt(identityMap.put(snatchDate))
                // The private date field is read by name through InjectionUtil.
                parcel.writeLong(InjectionUtil.getField<Long>(Long::class.javaPrimitiveType!!, SnatchDate::class.java, snatchDate, "date"))
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): SnatchDate {
            val identity = parcel.readInt()
            val snatchDate: SnatchDate
            if (identityMap.containsKey(identity)) {
                // A known identity that is still only reserved belongs to an object that is still
                // being built, and a constructor-based rebuild cannot resolve that.
                if (identityMap.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                snatchDate = identityMap.get<SnatchDate>(identity)
            } else {
                // Reserving before the constructor runs lets the check above catch a nested
                // self-reference.
                val reservation = identityMap.reserve()
                val date = parcel.readLong()
                snatchDate = SnatchDate(date)
                identityMap.put(reservation, snatchDate)
                identityMap.put(identity, snatchDate)
            }
            return snatchDate
        }

    }

}
