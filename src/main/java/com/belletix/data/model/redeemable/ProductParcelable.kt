/*
 * Serializes a Product to an Android Parcel and rebuilds it, following the same identity-key
 * scheme as the other wrappers: a key, then the fields in a fixed order. The nested Images is
 * written and read through the Images wrapper with the same IdentityCollection, so one Images
 * instance reachable twice in a parcel is stored once. contactRequirements is stored as a length
 * followed by that many strings, with -1 marking a null list. The order of writes in write must
 * stay mirrored by the reads in read, or every later field is misread.
 */
package com.belletix.data.model.redeemable

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

open class `Product$$Parcelable`(private val product: Product) : Parcelable, ParcelWrapper<Product> {

    override fun writeToParcel(dest: Parcel, flags: Int) = write(product, dest, flags, IdentityCollection())

    override fun describeContents(): Int = 0

    override fun getParcel(): Product = product

    companion object {
        @JvmStatic
        fun write(instance: Product, dest: Parcel, flags: Int, identityCollection: IdentityCollection) {
            // An already written Product is emitted only as its key so read returns the shared
            // instance.
            val id = identityCollection.getKey(instance)
            if (id != -1) {
                dest.writeInt(id)
                return
            }
            dest.writeInt(identityCollection.put(instance))
            dest.writeString(instance.name)
            dest.writeString(instance.summary)
            dest.writeString(instance.description)
            dest.writeString(instance.instructions)
            // Passing the same collection keeps keys unique across the product and its images
            // within one parcel.
            `Images$$Parcelable`.write(instance.images, dest, flags, identityCollection)
            dest.writeString(instance.videoUrl)

            // -1 encodes a null list, keeping it distinct from an empty one, which writes 0 and no
            // strings.
            if (instance.contactRequirements == null) {
                dest.writeInt(-1)
            } else {
                dest.writeInt(instance.contactRequirements.size)
                for (s in instance.contactRequirements) dest.writeString(s)
            }
        }

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun read(source: Parcel, identityCollection: IdentityCollection): Product {
            val id = source.readInt()
            if (identityCollection.containsKey(id)) {
                // Reserved means this product is still being built further up, i.e. a cycle
                // through the parcel.
                if (identityCollection.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityCollection.get(id) as Product
            }
            val realReservation = identityCollection.reserve()
            // name and summary are non-null in Product, so a null string here fails the read;
            // description and instructions stay nullable.
            val name = source.readString()!!
            val summary = source.readString()!!
            val description = source.readString()
            val instructions = source.readString()
            // Read at the same position write placed it, between instructions and videoUrl.
            val images = `Images$$Parcelable`.read(source, identityCollection)
            val videoUrl = source.readString()
            val contactRequirementsSize = source.readInt()
            // Any negative size gives null; e.g. a size of 3 reads three strings, and 0 gives an
            // empty list.
            val contactRequirements = if (contactRequirementsSize < 0) null else ArrayList<String>(contactRequirementsSize).apply {
                // Elements are non-null Strings, so a null element in the parcel fails the read.
                for (i in 0 until contactRequirementsSize) add(source.readString()!!)
            }
            val instance = Product(name, summary, description, instructions, images, videoUrl, contactRequirements)
            identityCollection.put(realReservation, instance)
            // Registered under the parcel's key so later back-references resolve to this instance.
            return instance.also { identityCollection.put(id, it) }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<`Product$$Parcelable`> = object : Parcelable.Creator<`Product$$Parcelable`> {

            override fun createFromParcel(source: Parcel): `Product$$Parcelable` = `Product$$Parcelable`(read(source, IdentityCollection()))

            override fun newArray(size: Int): Array<`Product$$Parcelable`?> = arrayOfNulls(size)
        }
    }
}
