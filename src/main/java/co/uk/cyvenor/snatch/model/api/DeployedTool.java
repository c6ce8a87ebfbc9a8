/*
 * Deployed tool record with an id, a tool name, expiry and deploy times and coordinates, which
 * Android can pass between components as a Parcelable.
 */
package co.uk.cyvenor.snatch.model.api;

import android.os.Parcel;
import android.os.Parcelable;

public class DeployedTool implements Parcelable
{
	public int id;
	public String tool;
	public long expires;
	public long deployed;
	public double lat;
	public double lng;

	public DeployedTool(
		int id,
		String tool,
		long expires,
		long deployed,
		double lat,
		double lng)
	{
		this.id = id;
		this.tool = tool;
		this.expires = expires;
		this.deployed = deployed;
		this.lat = lat;
		this.lng = lng;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// Write order must match the Parcel constructor exactly: int, String, two longs, then two
		// doubles; reordering either side shifts every later field.
		dest.writeInt(this.id);
		dest.writeString(this.tool);
		dest.writeLong(this.expires);
		dest.writeLong(this.deployed);
		dest.writeDouble(this.lat);
		dest.writeDouble(this.lng);
	}

	protected DeployedTool(Parcel in)
	{
		this.id = in.readInt();
		this.tool = in.readString();
		this.expires = in.readLong();
		this.deployed = in.readLong();
		this.lat = in.readDouble();
		this.lng = in.readDouble();
	}

	/**
	 * Android looks up this static CREATOR field to rebuild instances through the protected Parcel
	 * constructor.
	 */
	public static final Parcelable.Creator<DeployedTool> CREATOR = new Parcelable.Creator<DeployedTool>()
	{
		@Override
		public DeployedTool createFromParcel(Parcel source)
		{
			return new DeployedTool(source);
		}

		@Override
		public DeployedTool[] newArray(int size)
		{
			return new DeployedTool[size];
		}
	};
}
