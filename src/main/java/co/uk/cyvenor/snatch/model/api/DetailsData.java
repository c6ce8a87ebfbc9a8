/*
 * Personal details kept as plain strings, with the phone prefix stored apart from the number.
 */
package co.uk.cyvenor.snatch.model.api;

public class DetailsData {
	public String title;
	public String first_name;
	public String last_name;
	public String email;
	public String phone_number;
	public String phone_prefix;
}
