/*
 * Record of an interaction between two ResponseSnatcher players over one parcel; parcelId comes
 * from the JSON key parcel_id.
 */
package co.uk.cyvenor.snatch.model.api;

import com.google.gson.annotations.SerializedName;

public class ResponseInteraction {
	@SerializedName("parcel_id")
	public String parcelId;

	public ResponseSnatcher attacker;
	public ResponseSnatcher defender;
	public long started;
	public long id;
}
