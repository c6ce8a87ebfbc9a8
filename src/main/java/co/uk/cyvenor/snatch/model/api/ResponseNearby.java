/*
 * Three counts reported together: players, parcels and shelters nearby.
 */
package co.uk.cyvenor.snatch.model.api;

public class ResponseNearby {
	public int players;
	public int parcels;
	public int shelters;
}
