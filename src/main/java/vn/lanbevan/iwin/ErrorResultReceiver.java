/*
 * Broadcast receiver bound to a MainActivity that turns a failed SMS send into a rejection of
 * activity.engineHost.callback; it does what PostingResultReceiver does, but with an inline
 * Runnable instead of ResultFailureTask.
 */
package vn.lanbevan.iwin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;

import com.badlogic.gdx.Gdx;

final class ErrorResultReceiver extends BroadcastReceiver {
    final MainActivity activity;

    ErrorResultReceiver(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Only SMS send failures reject the engine callback, posted to the render thread. Other
        // codes are ignored.
        switch (getResultCode()) {
            case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
            case SmsManager.RESULT_ERROR_RADIO_OFF:
            case SmsManager.RESULT_ERROR_NULL_PDU:
            case SmsManager.RESULT_ERROR_NO_SERVICE:
                // Posting through Gdx.app moves the call from the thread running onReceive onto
                // the libGDX render thread.
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        // activity.engineHost is read when the runnable runs, not when the
                        // broadcast arrives.
                        activity.engineHost.callback.onReject(null);
                    }
                });
                break;
        }
    }
}
