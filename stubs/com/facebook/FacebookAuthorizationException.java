// Stand-in for the Facebook SDK: the error that a login screen answers with.
package com.facebook;

public class FacebookAuthorizationException extends FacebookException {
	public FacebookAuthorizationException(String message) {
		super(message);
	}
}
