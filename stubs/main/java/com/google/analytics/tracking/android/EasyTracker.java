/*
 * Stand-in for Google Analytics v2's EasyTracker (served by no registry): it hands out a Tracker
 * that writes each hit to the Android log.
 */
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public final class EasyTracker {
	private static EasyTracker instance;
	private static Tracker tracker;

	private EasyTracker() {
	}

	public static EasyTracker getInstance() {
		if (instance == null) instance = new EasyTracker();
		return instance;
	}

	public static Tracker getTracker() {
		if (tracker == null) tracker = new Tracker();
		return tracker;
	}

	/* The log needs no context. */
	public void setContext(Context context) {
	}

	public void activityStart(Activity activity) {
		getTracker().sendView(activity.getClass().getSimpleName());
	}

	public void activityStop(Activity activity) {
		Log.i("GAV2", "activity stop: " + activity.getClass().getSimpleName());
	}
}
