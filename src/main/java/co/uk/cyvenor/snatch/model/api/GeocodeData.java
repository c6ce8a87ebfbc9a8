/*
 * Single-field body carrying the address text to look up.
 */
package co.uk.cyvenor.snatch.model.api;

public class GeocodeData {
	public String address;
}
