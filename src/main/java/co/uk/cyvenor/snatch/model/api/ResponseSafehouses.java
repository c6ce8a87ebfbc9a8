/*
 * Shelter description with location, radius, contact details, a wide image and a duration. Gson
 * maps phoneNumber from phone_number, and the image's wide field from the key 1280x790, which is
 * not a valid Java identifier.
 */
package co.uk.cyvenor.snatch.model.api;

import com.google.gson.annotations.SerializedName;

public class ResponseSafehouses {
	public class Image {
		@SerializedName("1280x790")
		public String wide;
	}

	public long id;
	public String name;
	public String website;
	public Safehouse.Details details;
	public double lng;
	public double lat;
	public double radius;
	public String address;
	@SerializedName("phone_number")
	public String phoneNumber;
	public Image image;
	public long duration;
}
