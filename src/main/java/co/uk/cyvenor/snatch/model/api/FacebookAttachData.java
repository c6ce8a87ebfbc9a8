/*
 * Request body holding one token string, with no device field, unlike FacebookConnectData.
 */
package co.uk.cyvenor.snatch.model.api;

public class FacebookAttachData {
	public String token;
}
