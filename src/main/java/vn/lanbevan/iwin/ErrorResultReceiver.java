package vn.lanbevan.iwin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;

final class ErrorResultReceiver extends BroadcastReceiver {
    final MainActivity activity;

    ErrorResultReceiver(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Only SMS send failures reject the engine callback, and the call is made directly rather
        // than posted to the render thread. Other codes are ignored.
        switch (getResultCode()) {
            case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
            case SmsManager.RESULT_ERROR_RADIO_OFF:
            case SmsManager.RESULT_ERROR_NULL_PDU:
            case SmsManager.RESULT_ERROR_NO_SERVICE:
                activity.engineHost.callback.onReject(null);
                break;
        }
    }
}
