/*
 * Player entry with id, username and avatar; Gson fills hasPassiveDefence, friendshipStatus and
 * isSnatchable from passive_defence, friendship and visible.
 */
package co.uk.cyvenor.snatch.model.api;

import com.google.gson.annotations.SerializedName;

public class ResponseSnatchers
{
	public long id;
	public String username;
	public int avatar;

	@SerializedName("passive_defence")
	public boolean hasPassiveDefence;

	@SerializedName("friendship")
	public String friendshipStatus;

	@SerializedName("visible")
	public boolean isSnatchable;
}
