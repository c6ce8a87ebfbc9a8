/*
 * Account creation reply with the new id, an access token and a completed flag; it has the same
 * shape as ResponseSignUpData.
 */
package co.uk.cyvenor.snatch.model.api;

public class ResponseCreateAccountData {
	public int id;
	public String access_token;
	public boolean completed;
}
