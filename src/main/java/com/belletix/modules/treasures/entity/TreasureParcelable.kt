/*
 * Writes a Treasure into an Android Parcel and reads it back, wrapping it so it can travel as a
 * Parcelable. writeToParcel and CREATOR each start a fresh IdentityCollection, then hand off to
 * the static write and read. These also pass that collection into the Product wrapper, so a shared
 * object is written once and later referenced by its key. Fields are read through InjectionUtil by
 * name, so renaming id, product or isLiked in Treasure breaks writing. read must consume values in
 * exactly the order write produced them.
 */
package com.belletix.modules.treasures.entity

import android.os.Parcel
import android.os.Parcelable

import com.belletix.data.model.redeemable.Product
import com.belletix.data.model.redeemable.`Product$$Parcelable`

import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `Treasure$$Parcelable`(private val treasure: Treasure?) : Parcelable, ParcelWrapper<Treasure> {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(treasure, parcel, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun getParcel(): Treasure? {
        return treasure
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`Treasure$$Parcelable`> = object : Parcelable.Creator<`Treasure$$Parcelable`> {

            override fun createFromParcel(parcel: Parcel): `Treasure$$Parcelable` {
                return `Treasure$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`Treasure$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun write(treasure: Treasure?, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            val identity = identityMap.getKey(treasure)
            if (identity != -1) {
                // An instance that was already written is referenced by its identity key
                parcel.writeInt(identity)
            } else {
                parcel.writeInt(identityMap.put(treasure))
                parcel.writeLong(InjectionUtil.getField(Long::class.java, Treasure::class.java, treasure, "id"))
                `Product$$Parcelable`.write(InjectionUtil.getField(Product::class.java, Treasure::class.java, treasure, "product"),
                        parcel, flags, identityMap)
                val isLiked = InjectionUtil.getField(Boolean::class.javaObjectType, Treasure::class.java, treasure, "isLiked")
                // The nullable flag is encoded as -1 for null, or as 1 followed by the value; for
                // example false becomes 1, 0 and true becomes 1, 1.
                if (isLiked == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(if (isLiked) 1 else 0)
                }
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): Treasure {
            val identity = parcel.readInt()
            val treasure: Treasure
            if (identityMap.containsKey(identity)) {
                // A reserved key means this treasure is still being built higher up the call
                // stack, which constructor-based creation cannot resolve, so reading stops with an
                // exception.
                if (identityMap.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                treasure = identityMap.get(identity) as Treasure
            } else {
                // The key is reserved before the product is read, so a nested reference back to
                // this treasure is caught above instead of recursing.
                val reservation = identityMap.reserve()
                val id = parcel.readLong()
                val product = `Product$$Parcelable`.read(parcel, identityMap)
                // Any negative marker restores null; otherwise a second int decides, with 1
                // meaning true and anything else false.
                val isLiked: Boolean? = if (parcel.readInt() < 0) {
                    null
                } else {
                    parcel.readInt() == 1
                }
                val created = Treasure(id, product, isLiked)
                identityMap.put(reservation, created)
                treasure = created
                identityMap.put(identity, treasure)
            }
            return treasure
        }
    }
}
