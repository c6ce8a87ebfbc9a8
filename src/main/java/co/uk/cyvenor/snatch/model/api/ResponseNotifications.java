/*
 * Notification entry with a string id, a numeric type, a creation time, a read flag and a nested
 * data object that holds the message.
 */
package co.uk.cyvenor.snatch.model.api;

public class ResponseNotifications {
	public class ResponseNotificationsData {
		public String message;
	}

	public String id;
	public int type;
	public ResponseNotificationsData data;
	public long created;
	public boolean read;
}
