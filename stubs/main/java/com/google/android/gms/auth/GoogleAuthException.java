/* Stand-in for Play services' GoogleAuthException (Play services' sign-in parts are served by no registry). */
package com.google.android.gms.auth;

public class GoogleAuthException extends Exception {
	public GoogleAuthException(String message) {
		super(message);
	}
}
