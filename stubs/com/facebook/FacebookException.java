// Stand-in for the Facebook SDK (no Facebook server is reached here).
package com.facebook;

public class FacebookException extends RuntimeException {
	public FacebookException(String message) {
		super(message);
	}
}
