/*
 * Reply carrying only a boolean status.
 */
package co.uk.cyvenor.snatch.model.api;

public class ResponseStatus {
	public boolean status;
}
