/*
 * Single-field body carrying a token string.
 */
package co.uk.cyvenor.snatch.model.api;

public class FcmTokenData {
	public String token;
}
