/*
 * Promotion reply holding a single message string.
 */
package co.uk.cyvenor.snatch.model.api;

public class ResponsePromotion {
	public String message;
}
