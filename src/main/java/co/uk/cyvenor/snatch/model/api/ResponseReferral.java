/*
 * Referral reply with a url string and a code string.
 */
package co.uk.cyvenor.snatch.model.api;

public class ResponseReferral {
	public String url;
	public String code;
}
