/*
 * Sign-up reply with the user id, an access token and a completed flag.
 */
package co.uk.cyvenor.snatch.model.api;

public class ResponseSignUpData {
	public int id;
	public String access_token;
	public boolean completed;
}
