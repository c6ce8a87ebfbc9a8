/*
 * Referral payload read by Gson; the two flags come from JSON keys that begin with a plus sign.
 */
package co.uk.cyvenor.snatch.model;

import com.google.gson.annotations.SerializedName;

public class ReferralData {
	@SerializedName("code")
	public String referralCode;

	@SerializedName("+clicked_branch_link")
	public boolean clicked;

	@SerializedName("+is_first_session")
	public boolean firstSession;
}
