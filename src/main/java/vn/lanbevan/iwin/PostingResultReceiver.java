/*
 * Broadcast receiver for an SMS send result. On any of the four SmsManager error codes it posts a
 * ResultFailureTask to the libGDX render thread, which rejects the activity's engine host
 * callback. Any other result code, including success, does nothing here.
 */
package vn.lanbevan.iwin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;

import com.badlogic.gdx.Gdx;

final class PostingResultReceiver extends BroadcastReceiver {
    /**
     * Read through this receiver by ResultFailureTask when it runs.
     */
    final MainActivity activity;

    PostingResultReceiver(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (getResultCode()) {
            case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
            case SmsManager.RESULT_ERROR_RADIO_OFF:
            case SmsManager.RESULT_ERROR_NULL_PDU:
            case SmsManager.RESULT_ERROR_NO_SERVICE:
                // callback with failure result
                Gdx.app.postRunnable(new ResultFailureTask(this));
                break;
        }
    }
}
