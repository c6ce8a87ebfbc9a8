/*
 * Purchase reply returning the user as a UserData object.
 */
package co.uk.cyvenor.snatch.model.api;

import com.belletix.modules.signup.entity.UserData;

public class ResponsePurchase {
	public UserData user;
}
