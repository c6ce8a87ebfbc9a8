/*
 * User profile reply with account and personal data, address, balances and position.
 */
package co.uk.cyvenor.snatch.model.api;

import com.google.gson.annotations.SerializedName;

public class ResponseUser
{
	public String username;
	public long id;

	public String email;
	public Address address;
	public DetailsData personal;
	public String dob;
	public String gender;
	public int parcels;
	public int coins;
	public int lost;
	public int diamonds;

	/**
	 * These consent flags are boxed Booleans defaulting to null, so an unset value stays distinct
	 * from false.
	 */
	@SerializedName("privacy_accepted")
	public Boolean privacyAccepted = null;

	@SerializedName("marketing_optin")
	public Boolean marketingOptIn = null;

	public long hidden;

	public double lat;
	public double lng;

	public boolean free_parcel;

	public boolean verified;
}
