/*
 * Error envelope holding an Error with a message, a code and per-field Info, plus a timestamp. In
 * Info, dob, email and username are lists of strings, while address and title are single strings.
 */
package co.uk.cyvenor.snatch.model.api;

import java.util.List;

public class ResponseError {
	public class Info {
		public List<String> dob;

		public List<String> email;

		public List<String> username;

		public String address;

		public String title;
	}

	public class Error {
		public Info info;
		public String message;
		public int code;
	}

	public Error error;
	public float timestamp;
}
