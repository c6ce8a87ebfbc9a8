/*
 * Shop item with a numeric id, a text identifier, a price and an amount.
 */
package co.uk.cyvenor.snatch.model.api;

public class ResponseShops {
	public int id;
	public String identifier;
	public double price;
	public int amount;
}
