/*
 * Serializes a Payload to an Android Parcel as an identity key followed by the type, value and url
 * strings, and rebuilds it by reading them back in that order. write and read share an
 * IdentityCollection: the first occurrence of an instance carries its fields, while repeats carry
 * only the key and are resolved to the already built object. The Parcelable entry points each
 * start a fresh collection, so that sharing spans only one top-level write or read.
 */
package com.belletix.data.model.redeemable

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

open class `Payload$$Parcelable`(private val payload: Payload) : Parcelable, ParcelWrapper<Payload> {

    override fun writeToParcel(dest: Parcel, flags: Int) = write(payload, dest, flags, IdentityCollection())

    override fun describeContents(): Int = 0

    override fun getParcel(): Payload = payload

    companion object {
        @JvmStatic
        fun write(instance: Payload, dest: Parcel, flags: Int, identityCollection: IdentityCollection) {
            // -1 means this instance has not been written yet; any other key means it was, so only
            // the key goes out.
            val id = identityCollection.getKey(instance)
            if (id != -1) {
                dest.writeInt(id)
                return
            }
            // The key precedes the fields so read can tell a first occurrence from a
            // back-reference before consuming any strings.
            dest.writeInt(identityCollection.put(instance))
            // Order type, value, url must match read; value and url may be null, and writeString
            // records null so readString returns it.
            dest.writeString(instance.type)
            dest.writeString(instance.value)
            dest.writeString(instance.url)
        }

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun read(source: Parcel, identityCollection: IdentityCollection): Payload {
            val id = source.readInt()
            if (identityCollection.containsKey(id)) {
                // A reserved key is an object still being built, so meeting it again means a cycle
                // that constructor-based building cannot resolve.
                if (identityCollection.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityCollection.get(id) as Payload
            }
            // Reserve first so any nested reference back to this object during field reads hits
            // the reserved check above.
            val realReservation = identityCollection.reserve()
            // type is non-null in Payload, so a null string here fails the read.
            val type = source.readString()!!
            val value = source.readString()
            val url = source.readString()
            val instance = Payload(type, value, url)
            identityCollection.put(realReservation, instance)
            // Registering under the parcel's key makes later references with the same id return
            // this instance.
            return instance.also { identityCollection.put(id, it) }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<`Payload$$Parcelable`> = object : Parcelable.Creator<`Payload$$Parcelable`> {

            // A fresh collection per top-level read keeps keys from different parcels apart.
            override fun createFromParcel(source: Parcel): `Payload$$Parcelable` = `Payload$$Parcelable`(read(source, IdentityCollection()))

            override fun newArray(size: Int): Array<`Payload$$Parcelable`?> = arrayOfNulls(size)
        }
    }
}
