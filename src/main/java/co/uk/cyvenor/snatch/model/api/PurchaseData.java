/*
 * Purchase request pairing a bundle identifier string with a token string.
 */
package co.uk.cyvenor.snatch.model.api;

public class PurchaseData {
	public String bundle;
	public String token;
}
