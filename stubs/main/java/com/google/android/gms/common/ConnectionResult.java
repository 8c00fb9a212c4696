/*
 * Stand-in for Play services' ConnectionResult (Play services' sign-in parts are served by no registry).
 * The sign-in stand-in never fails, so none is made.
 */
package com.google.android.gms.common;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;

public final class ConnectionResult {
	public static final int SUCCESS = 0;

	private int statusCode;
	private PendingIntent resolution;

	public boolean hasResolution() {
		return statusCode != SUCCESS && resolution != null;
	}

	public int getErrorCode() {
		return statusCode;
	}

	public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
		if (hasResolution()) {
			activity.startIntentSenderForResult(resolution.getIntentSender(), requestCode, null, 0, 0, 0);
		}
	}
}
