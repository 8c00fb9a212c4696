/* Stand-in for Facebook SDK 3's FacebookDialog callback types (the SDK is served by no registry). */
package com.facebook.widget;

import android.os.Bundle;

public class FacebookDialog {
	public interface Callback {
		void onError(PendingCall pendingCall, Exception error, Bundle data);

		void onComplete(PendingCall pendingCall, Bundle data);
	}

	public static class PendingCall {
	}
}
