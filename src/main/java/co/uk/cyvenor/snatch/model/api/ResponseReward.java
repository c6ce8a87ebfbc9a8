/*
 * Reward amounts (days, coins, parcels and diamonds) that Android can pass between components as a
 * Parcelable.
 */
package co.uk.cyvenor.snatch.model.api;

import android.os.Parcel;
import android.os.Parcelable;

public class ResponseReward implements Parcelable {
	public int days;
	public int coins;
	public int parcels;
	public int diamonds;

	/**
	 * The empty constructor leaves all four counts at zero until they are set.
	 */
	public ResponseReward() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order is days, parcels, coins, diamonds, not the declaration order; the Parcel
		// constructor reads in that same order, so both must change together.
		dest.writeInt(this.days);
		dest.writeInt(this.parcels);
		dest.writeInt(this.coins);
		dest.writeInt(this.diamonds);
	}

	protected ResponseReward(Parcel in) {
		this.days = in.readInt();
		this.parcels = in.readInt();
		this.coins = in.readInt();
		this.diamonds = in.readInt();
	}

	public static final Creator<ResponseReward> CREATOR = new Creator<ResponseReward>() {
		@Override
		public ResponseReward createFromParcel(Parcel source) {
			return new ResponseReward(source);
		}

		@Override
		public ResponseReward[] newArray(int size) {
			return new ResponseReward[size];
		}
	};
}
