/* Stand-in for Facebook SDK 3's AppEventsLogger (the SDK is served by no registry): events go to the Android log. */
package com.facebook;

import android.content.Context;
import android.util.Log;

public class AppEventsLogger {
	AppEventsLogger() {
	}

	public static void activateApp(Context context, String applicationId) {
		Log.i("AppEventsLogger", "activateApp " + applicationId);
	}

	public static void onContextStop() {
		Log.i("AppEventsLogger", "onContextStop");
	}
}
