/*
 * Broadcast receiver that posts a result to the libGDX render thread. RESULT_OK posts a
 * SuccessTask and RESULT_CANCELED posts a FailureTask; these call onAccept or onReject on the
 * activity's engine host callback. Any other code is ignored.
 */
package vn.lanbevan.iwin;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.badlogic.gdx.Gdx;

final class ResultDispatchReceiver extends BroadcastReceiver {
    /**
     * Read through this receiver by SuccessTask and FailureTask when they run.
     */
    final MainActivity activity;

    ResultDispatchReceiver(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (getResultCode()) {
            case Activity.RESULT_OK:
                // callback with success result
                Gdx.app.postRunnable(new SuccessTask(this));
                break;

            case Activity.RESULT_CANCELED:
                // callback with failure result
                Gdx.app.postRunnable(new FailureTask(this));
                break;
        }
    }
}
