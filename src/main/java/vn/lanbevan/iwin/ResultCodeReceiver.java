/*
 * Maps a broadcast's result code onto the activity's engine host callback: RESULT_OK calls
 * onAccept(null), RESULT_CANCELED calls onReject(null), and other codes do nothing.
 */
package vn.lanbevan.iwin;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ResultCodeReceiver extends BroadcastReceiver {
    final MainActivity activity;

    ResultCodeReceiver(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (getResultCode()) {
            case Activity.RESULT_OK:
                // Unlike ResultDispatchReceiver, this calls the callback directly on the thread
                // running onReceive instead of posting it to the render thread.
                activity.engineHost.callback.onAccept(null);
                break;

            case Activity.RESULT_CANCELED:
                activity.engineHost.callback.onReject(null);
                break;
        }
    }
}
