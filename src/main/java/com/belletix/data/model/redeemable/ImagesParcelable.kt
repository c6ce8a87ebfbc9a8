/*
 * Wraps an Images value as an Android Parcelable, writing and reading its two strings in a fixed
 * order. The instance methods hand off to the companion write and read, which share an
 * IdentityCollection: the first time an instance appears in a parcel its fields are written, and
 * any later occurrence writes only its integer key. The Product wrapper calls these companion
 * functions directly with its own collection, so an Images shared within one product parcel is
 * written once.
 */
package com.belletix.data.model.redeemable

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

open class `Images$$Parcelable`(private val images: Images) : Parcelable, ParcelWrapper<Images> {

    override fun writeToParcel(dest: Parcel, flags: Int) = write(images, dest, flags, IdentityCollection())

    override fun describeContents(): Int = 0

    override fun getParcel(): Images = images

    companion object {
        @JvmStatic
        fun write(instance: Images, dest: Parcel, flags: Int, identityCollection: IdentityCollection) {
            // getKey returns -1 for an instance not yet in this collection; otherwise only the key
            // is written and read resolves it back to the same object.
            val id = identityCollection.getKey(instance)
            if (id != -1) {
                dest.writeInt(id)
                return
            }
            // put assigns a fresh key, which is written before the fields so read can register the
            // rebuilt object under the same key.
            dest.writeInt(identityCollection.put(instance))
            // Field order must match read exactly: wide, then tall.
            dest.writeString(instance.wide)
            dest.writeString(instance.tall)
        }

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun read(source: Parcel, identityCollection: IdentityCollection): Images {
            val id = source.readInt()
            if (identityCollection.containsKey(id)) {
                // A reserved key belongs to an object whose fields are still being read, so
                // reaching it again means a reference cycle that constructor-based building cannot
                // resolve.
                if (identityCollection.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityCollection.get(id) as Images
            }
            // Reserving a slot before reading the fields marks this object as under construction,
            // which is what the reserved check above detects.
            val realReservation = identityCollection.reserve()
            val wide = source.readString()
            val tall = source.readString()
            val instance = Images(wide, tall)
            identityCollection.put(realReservation, instance)
            // Registering under the key read from the parcel lets later back-references to the
            // same id return this instance.
            return instance.also { identityCollection.put(id, it) }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<`Images$$Parcelable`> = object : Parcelable.Creator<`Images$$Parcelable`> {

            // Each top-level read starts with an empty collection, so shared identities never
            // carry over between parcels.
            override fun createFromParcel(source: Parcel): `Images$$Parcelable` = `Images$$Parcelable`(read(source, IdentityCollection()))

            override fun newArray(size: Int): Array<`Images$$Parcelable`?> = arrayOfNulls(size)
        }
    }

}
