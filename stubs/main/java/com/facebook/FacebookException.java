/* Stand-in for Facebook SDK 3's FacebookException (the SDK is served by no registry). */
package com.facebook;

public class FacebookException extends RuntimeException {
	public FacebookException(String message) {
		super(message);
	}
}
