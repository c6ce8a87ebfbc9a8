/*
 * Reply whose status flag reports whether the username is available.
 */
package co.uk.cyvenor.snatch.model.api;

public class ResponseUsernameAvailability {
	public boolean status;
}
