/* Stand-in for Google Analytics v2's Tracker (served by no registry): each hit goes to the Android log. */
package com.google.analytics.tracking.android;

import android.util.Log;

public class Tracker {
	Tracker() {
	}

	public void sendEvent(String category, String action, String label, Long value) {
		Log.i("GAV2", "event: " + category + " / " + action + " / " + label + " / " + value);
	}

	public void sendView(String screen) {
		Log.i("GAV2", "view: " + screen);
	}
}
