/*
 * Converts a ParcelDto to an Android Parcel and back in Parceler's wrapper form. write emits an
 * identity key and then each field in a fixed order, and read must consume them in exactly that
 * order, so the two change together. An IdentityCollection maps instances to integer keys, so an
 * instance seen again within one pass is written as its key alone and read back as the same
 * object. CREATOR and writeToParcel each start a fresh collection, so this sharing holds only
 * within one call.
 */
package com.belletix.services.parcel.model

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `ParcelDto$$Parcelable`(private var parcelDto: ParcelDto) : Parcelable, ParcelWrapper<ParcelDto> {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`ParcelDto$$Parcelable`> = object : Parcelable.Creator<`ParcelDto$$Parcelable`> {

            override fun createFromParcel(parcel: Parcel): `ParcelDto$$Parcelable` {
                return `ParcelDto$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`ParcelDto$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun write(parcelDto: ParcelDto, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            // An instance written before is stored only as its identity key
            val key = identityMap.getKey(parcelDto)
            if (key != -1) {
                parcel.writeInt(key)
                return
            } else {
                // put assigns the key written here, and read later stores this instance under that
                // key.
                parcel.writeInt(identityMap.put(parcelDto))
            }
            parcel.writeString(parcelDto.id)
            parcel.writeDouble(parcelDto.lat)
            parcel.writeDouble(parcelDto.lng)
            // A -1 marker stands for null, and 1 is followed by the value; read treats any
            // negative marker as null.
            if (parcelDto.lockTime == null) {
                parcel.writeInt(-1)
            } else {
                parcel.writeInt(1)
                parcel.writeLong(parcelDto.lockTime!!)
            }
            parcel.writeInt(if (parcelDto.golden) 1 else 0)
            parcel.writeLong(parcelDto.locksAt)
            parcel.writeString(parcelDto.arMode)
            parcel.writeString(parcelDto.boxImage)
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): ParcelDto {
            val key = parcel.readInt()
            var parcelDto: ParcelDto
            if (identityMap.containsKey(key)) {
                // A reserved key means its instance is still being built, so the stream points
                // back into itself.
                if (identityMap.isReserved(key)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    parcelDto = identityMap.get(key) as ParcelDto
                }
            } else {
                val reservation = identityMap.reserve()
                val id = parcel.readString()!!
                val lat = parcel.readDouble()
                val lng = parcel.readDouble()
                val readLockTime: Long?
                if (parcel.readInt() < 0) {
                    readLockTime = null
                } else {
                    readLockTime = parcel.readLong()
                }
                val lockTime = readLockTime
                val golden = parcel.readInt() == 1
                val locksAt = parcel.readLong()
                val arMode = parcel.readString()
                val boxImage = parcel.readString()
                parcelDto = ParcelDto(id, lat, lng, lockTime, golden, locksAt, arMode, boxImage)
                identityMap.put(reservation, parcelDto)
                // Storing the object under the stream key lets a later key-only entry with that
                // key return this same object.
                identityMap.put(key, parcelDto)
            }
            return parcelDto
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun getParcel(): ParcelDto {
        return parcelDto
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(parcelDto, parcel, flags, IdentityCollection())
    }
}
