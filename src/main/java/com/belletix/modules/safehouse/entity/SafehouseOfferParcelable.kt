/*
 * Writes a SafehouseOffer to an Android Parcel and reads it back, acting as its Parceler wrapper.
 * write and read share one IdentityCollection per parcel operation. Each object gets an integer id
 * that is written first, so an object met again is stored only as that id, and read then returns
 * the earlier instance. CREATOR calls read when Android rebuilds the wrapper, and writeToParcel
 * calls write with a fresh identity map.
 */
package com.belletix.modules.safehouse.entity

import android.os.Parcel
import android.os.Parcelable

import com.belletix.data.model.redeemable.Product
import com.belletix.data.model.redeemable.`Product$$Parcelable`

import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `SafehouseOffer$$Parcelable`(private val safehouseOffer: SafehouseOffer) : Parcelable, ParcelWrapper<SafehouseOffer> {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<`SafehouseOffer$$Parcelable`>  = object : Parcelable.Creator<`SafehouseOffer$$Parcelable`> {
            override fun createFromParcel(source: Parcel): `SafehouseOffer$$Parcelable` {
	            return `SafehouseOffer$$Parcelable`(`SafehouseOffer$$Parcelable`.read(source, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`SafehouseOffer$$Parcelable`?> {
	            return arrayOfNulls(size)
            }
        }

		@JvmStatic
		fun write(safehouseOffer: SafehouseOffer?, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
			// getKey gives -1 for an offer not yet written. Otherwise only the known id is
			// written, and the fields are skipped.
			val existingId = identityMap.getKey(safehouseOffer)
			if (existingId != -1) {
				parcel.writeInt(existingId)
				return
			}

			parcel.writeInt(identityMap.put(safehouseOffer))
			// The fields are fetched by name through InjectionUtil. The order, id first and then
			// product, must match the order in read.
			InjectionUtil.getField(Int::class.java, SafehouseOffer::class.java, safehouseOffer, "id").let { parcel.writeInt(it) }
			`Product$$Parcelable`.write(InjectionUtil.getField(Product::class.java, SafehouseOffer::class.java, safehouseOffer, "product"), parcel, flags, identityMap)
		}

		@JvmStatic
		fun read(parcel: Parcel, identityMap: IdentityCollection) : SafehouseOffer {
			val existingId = parcel.readInt()

			// A key already in the map means this offer was read earlier in the same parcel. A
			// reserved key means the offer is still being built, which is a reference cycle
			// through its constructor.
			if (identityMap.containsKey(existingId)) {
				if (identityMap.isReserved(existingId)) {
					throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
				}

				return (identityMap.get(existingId) as SafehouseOffer)
			}

			// The slot is reserved before the nested product is read, so a reference from the
			// product back to this offer hits the reserved check above.
			val reservation = identityMap.reserve()
			val id = parcel.readInt()
			val product = `Product$$Parcelable`.read(parcel, identityMap)
			val safehouseOffer = SafehouseOffer(id, product)

			// Fills the reserved slot and records the id written in the parcel, so later
			// references to that id resolve to this same instance.
			identityMap.put(reservation, safehouseOffer)
			identityMap.put(existingId, safehouseOffer)
			return safehouseOffer
		}
	}

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        // dest is assumed to be non-null. Each call starts a new identity map, so the ids are
        // local to this one write.
        `SafehouseOffer$$Parcelable`.write(this.safehouseOffer, dest!!, flags, IdentityCollection())
    }

    override fun getParcel(): SafehouseOffer = this.safehouseOffer
}
