/*
 * Stand-in for Facebook SDK 3's UiLifecycleHelper (the SDK is served by no registry): it keeps the
 * active session and adds the activity's callback to it while the activity is resumed.
 */
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.widget.FacebookDialog;

public class UiLifecycleHelper {
	private final Activity activity;
	private final Session.StatusCallback callback;
	private AppEventsLogger appEventsLogger;

	public UiLifecycleHelper(Activity activity, Session.StatusCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	public void onCreate(Bundle savedInstanceState) {
		if (Session.getActiveSession() == null) {
			Session.setActiveSession(new Session(activity));
		}
	}

	public void onResume() {
		Session session = Session.getActiveSession();
		if (session != null && callback != null) session.addCallback(callback);
	}

	public void onPause() {
		Session session = Session.getActiveSession();
		if (session != null && callback != null) session.removeCallback(callback);
	}

	public void onStop() {
	}

	public void onDestroy() {
	}

	public void onSaveInstanceState(Bundle outState) {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data, FacebookDialog.Callback dialogCallback) {
		Session session = Session.getActiveSession();
		if (session != null) session.onActivityResult(activity, requestCode, resultCode, data);
	}

	public AppEventsLogger getAppEventsLogger() {
		if (appEventsLogger == null) appEventsLogger = new AppEventsLogger();
		return appEventsLogger;
	}
}
