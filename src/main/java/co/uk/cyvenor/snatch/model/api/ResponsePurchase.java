package co.uk.cyvenor.snatch.model.api;

public class ResponsePurchase {
	public UserData user;
}
