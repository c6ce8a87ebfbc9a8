/*
 * Makes a Reward travel through an Android Parcel. The write step gives each Reward instance an
 * identity key in the IdentityCollection and writes its four counts only the first time that
 * instance is seen, so later references to it are written as the key alone. The read step mirrors
 * this and returns the instance already rebuilt for a key it has met before. CREATOR starts each
 * read with a fresh IdentityCollection.
 */
package com.belletix.data.model.reward

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

/**
 * Parcelable wrapper for a [Reward]; Parceler looks this class up by its name.
 * @param reward the wrapped [Reward].
 */
class `Reward$$Parcelable`(private var reward: Reward?) : Parcelable, ParcelWrapper<Reward> {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Throws a NullPointerException if the wrapper was built with a null Reward.
        write(reward!!, dest, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun getParcel(): Reward? {
        return reward
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<`Reward$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `Reward$$Parcelable` {
                return `Reward$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`Reward$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }


        @JvmStatic
        fun write(reward: Reward, dest: Parcel, flags: Int, identityCollection: IdentityCollection) {

            var identity = -1
            var identity1 = identityCollection.getKey(reward)
            // A key other than -1 means this instance was already written to this parcel, so only
            // its key is written.
            if (identity1 != identity) {
                dest.writeInt(identity1)
            } else {
                // The four counts must stay in this order (days, parcels, coins, diamonds),
                // because read consumes them in the same order.
                dest.writeInt(identityCollection.put(reward))
                dest.writeInt(reward.days)
                dest.writeInt(reward.parcels)
                dest.writeInt(reward.coins)
                dest.writeInt(reward.diamonds)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityCollection: IdentityCollection): Reward {
            val identity = parcel.readInt()
            val reward: Reward
            if (identityCollection.containsKey(identity)) {
                // A reserved key means the object is still being built, so a reference back to it
                // cannot be resolved.
                if (identityCollection.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }

                return (identityCollection.get(identity) as Reward)
            } else {


                // The slot is reserved before the constructor runs, so a loop back to this object
                // is caught by the reserved check instead of recursing.
                val identity2 = identityCollection.reserve()
                // Kotlin evaluates the arguments left to right, so the four reads match the write
                // order.
                reward = Reward(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt()
                )
                identityCollection.put(identity2, reward)
                // The instance is also stored under the key read from the parcel. For example, if
                // the same Reward is written twice, the second copy is only that key, and read
                // then returns the first object.
                identityCollection.put(identity, reward)
            }
            return reward
        }
    }
}
