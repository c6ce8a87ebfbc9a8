/*
 * Parceler wrapper that flattens a ResponseParcel into an Android Parcel and rebuilds it. Both
 * write and read go through an IdentityCollection, so an instance met twice in one pass is stored
 * once and read back as the same object. The two methods must handle fields in the same order:
 * lng, lockDuration, boxImage, arMode, id, isGolden, locksAtTimestamp, lat. Any field added to
 * ResponseParcel has to be added to both methods at the same position.
 */
package co.uk.cyvenor.snatch.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ResponseParcel$$Parcelable
		implements Parcelable, ParcelWrapper<co.uk.cyvenor.snatch.model.api.ResponseParcel>
{

	/**
	 * The wrapped instance; getParcel returns it and writeToParcel serializes it.
	 */
	private co.uk.cyvenor.snatch.model.api.ResponseParcel responseParcel$$0;

	public static final Creator<ResponseParcel$$Parcelable> CREATOR = new Creator<ResponseParcel$$Parcelable>() {
		@Override
		public ResponseParcel$$Parcelable createFromParcel(Parcel parcel$$1) {
			// A fresh IdentityCollection for each unmarshal keeps identity keys scoped to this one
			// Parcel.
			return new ResponseParcel$$Parcelable(read(parcel$$1, new IdentityCollection()));
		}

		@Override
		public ResponseParcel$$Parcelable[] newArray(int size) {
			return new ResponseParcel$$Parcelable[size];
		}
	};

	public ResponseParcel$$Parcelable(co.uk.cyvenor.snatch.model.api.ResponseParcel responseParcel$$2) {
		responseParcel$$0 = responseParcel$$2;
	}

	@Override
	public void writeToParcel(Parcel parcel$$4, int flags) {
		write(responseParcel$$0, parcel$$4, flags, new IdentityCollection());
	}

	public static void write(co.uk.cyvenor.snatch.model.api.ResponseParcel responseParcel$$6, Parcel parcel$$7, int flags, IdentityCollection identityCollection$$5) {
		// getKey returns -1 for an instance not yet written in this pass; otherwise only its key
		// is written, and read then returns the cached object for that key.
		int identity$$7 = identityCollection$$5.getKey(responseParcel$$6);
		if (identity$$7 != -1) {
			parcel$$7.writeInt(identity$$7);
		} else {
			parcel$$7.writeInt(identityCollection$$5.put(responseParcel$$6));
			parcel$$7.writeDouble(responseParcel$$6.lng);
			// The nullable Long is encoded as a flag int: -1 for null, or 1 followed by the long
			// value; read treats any negative flag as null.
			if (responseParcel$$6.lockDuration == null) {
				parcel$$7.writeInt(-1);
			} else {
				parcel$$7.writeInt(1);
				parcel$$7.writeLong(responseParcel$$6.lockDuration.longValue());
			}
			parcel$$7.writeString(responseParcel$$6.boxImage);
			parcel$$7.writeString(responseParcel$$6.arMode);
			parcel$$7.writeString(responseParcel$$6.id);
			// The boolean is stored as 1 or 0, and read maps only 1 to true.
			parcel$$7.writeInt(responseParcel$$6.isGolden ? 1 : 0);
			parcel$$7.writeLong(responseParcel$$6.locksAtTimestamp);
			parcel$$7.writeDouble(responseParcel$$6.lat);	}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public co.uk.cyvenor.snatch.model.api.ResponseParcel getParcel() {
		return responseParcel$$0;
	}

	public static co.uk.cyvenor.snatch.model.api.ResponseParcel read(Parcel parcel$$8, IdentityCollection identityCollection$$9) {
		int identity$$13 = parcel$$8.readInt();
		if (identityCollection$$9.containsKey(identity$$13)) {
			// A reserved key signals an instance loop, as the exception text says, and
			// deserialization stops with ParcelerRuntimeException.
			if (identityCollection$$9.isReserved(identity$$13)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (co.uk.cyvenor.snatch.model.api.ResponseParcel) identityCollection$$9.get(identity$$13);
		} else {
			// A key is reserved and the new instance registered before any field is read;
			// afterwards it is registered again under the identity read from the Parcel, so later
			// references to that identity resolve to it.
			int key$$7 = identityCollection$$9.reserve();
			co.uk.cyvenor.snatch.model.api.ResponseParcel responseParcel$$10 = new co.uk.cyvenor.snatch.model.api.ResponseParcel();
			identityCollection$$9.put(key$$7, responseParcel$$10);
			responseParcel$$10.lng = parcel$$8.readDouble();
			Long value$$3;
			int int$$1 = parcel$$8.readInt();
			if (int$$1 < 0) {
				value$$3 = null;
			} else {
				value$$3 = parcel$$8.readLong();
			}
			responseParcel$$10.lockDuration = value$$3;
			responseParcel$$10.boxImage = parcel$$8.readString();
			responseParcel$$10.arMode = parcel$$8.readString();
			responseParcel$$10.id = parcel$$8.readString();
			responseParcel$$10.isGolden = parcel$$8.readInt() == 1;
			responseParcel$$10.locksAtTimestamp = parcel$$8.readLong();
			responseParcel$$10.lat = parcel$$8.readDouble();
			identityCollection$$9.put(identity$$13, responseParcel$$10);
			return responseParcel$$10;
		}
	}
}
