/* Stand-in for Play services' UserRecoverableAuthException (Play services' sign-in parts are served by no registry). */
package com.google.android.gms.auth;

import android.content.Intent;

public class UserRecoverableAuthException extends GoogleAuthException {
	private final Intent intent;

	/* The sign-in stand-in never throws it; GoogleAuthException asks its subclasses for a message. */
	private UserRecoverableAuthException(String message, Intent intent) {
		super(message);
		this.intent = intent;
	}

	public Intent getIntent() {
		return intent;
	}
}
