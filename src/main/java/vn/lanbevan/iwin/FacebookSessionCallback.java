/*
 * Session status callback that only writes the session, its state and any exception to the debug
 * log under the tag MainActivity.
 */
package vn.lanbevan.iwin;

import android.util.Log;

import com.facebook.Session;
import com.facebook.SessionState;

import vn.quaratra.screen.ViewUtils;

final class FacebookSessionCallback implements Session.StatusCallback {
    final MainActivity activity;

    FacebookSessionCallback(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void call(Session session, SessionState state, Exception exception) {
        // It uses the same tag and describe format as FacebookDialogCallback.
        Log.d("MainActivity", ViewUtils.describe("UiLifecycleHelper StatusCallback",
                "session", "state", "exception", session, state, exception));
    }
}
