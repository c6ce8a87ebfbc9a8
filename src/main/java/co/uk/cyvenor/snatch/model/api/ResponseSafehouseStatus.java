/*
 * Status reply holding an entered int and the shelter details as a ResponseSafehouses object.
 */
package co.uk.cyvenor.snatch.model.api;

public class ResponseSafehouseStatus {
	public class Shelter {
		public double lat;
		public double lng;
		public String name;
		public int id;
	}

	public int entered;
	public ResponseSafehouses shelter;
}
