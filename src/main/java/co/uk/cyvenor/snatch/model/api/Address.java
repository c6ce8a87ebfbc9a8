/*
 * Plain postal address holder with six string fields and no logic.
 */
package co.uk.cyvenor.snatch.model.api;

public class Address {
	public String address_1;
	public String address_2;
	public String town;
	public String county;
	public String postCode;
	public String country;
}
