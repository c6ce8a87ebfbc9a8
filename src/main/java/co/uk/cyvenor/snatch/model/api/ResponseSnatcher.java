/*
 * Player record with play counts, a passive defence flag read from passive_defence and a
 * friendship status read from friendship.
 */
package co.uk.cyvenor.snatch.model.api;

import com.google.gson.annotations.SerializedName;
import com.belletix.modules.snatchers.entity.Snatcher;

public class ResponseSnatcher {
	public long id;
	public int snatched;
	public int avatar;
	public int lost;
	public String username;
	public int collected;

	@SerializedName("passive_defence")
	public boolean hasPassiveDefence;

	@SerializedName("friendship")
	public String friendshipStatus;

	/**
	 * Only id, username, avatar and the passive defence flag carry over into the Snatcher; the
	 * counts and the friendship status are dropped.
	 */
	public Snatcher toSnatcher() {

		return new Snatcher(id, username, avatar, hasPassiveDefence);
	}
}
