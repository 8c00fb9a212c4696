/*
 * Logs the outcome of a Facebook dialog to the Android log under the tag MainActivity and takes no
 * other action: errors go out at error level, completions at debug level.
 */
package vn.lanbevan.iwin;

import android.os.Bundle;
import android.util.Log;

import com.facebook.widget.FacebookDialog;

import vn.quaratra.screen.ViewUtils;

final class FacebookDialogCallback implements FacebookDialog.Callback {
    final MainActivity activity;

    FacebookDialogCallback(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onError(FacebookDialog.PendingCall pendingCall,
                              Exception error, Bundle data) {
        // describe receives a title, then the parameter names, then the values in the same order,
        // so keep both lists aligned when adding a parameter.
        Log.e("MainActivity", ViewUtils.describe("FacebookDialog.Callback onError",
                "pendingCall", "error", "data", pendingCall, error, data));
    }

    @Override
    public final void onComplete(FacebookDialog.PendingCall pendingCall,
                                 Bundle data) {
        Log.d("MainActivity", ViewUtils.describe("FacebookDialog.Callback onComplete",
                "pendingCall", "data", pendingCall, data));
    }
}
