/*
 * Closes the activity's crop dialog and hands the crop outcome to the image controller as an
 * activity result with request code 1002.
 */
package vn.lanbevan.iwin;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import vn.me.engine.ui.ValueCallback;

final class ActivityResultCallback implements ValueCallback {
    final MainActivity activity;

    ActivityResultCallback(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void accept(Object uri) {
        activity.cropDialog.dismiss();
        // forward the cropped image result
        final Intent data = new Intent();
        final int result;

        // A non-null value is cast to Uri and set as the intent data with RESULT_OK; null sends
        // RESULT_CANCELED with an empty intent.
        if (uri != null) {
            result = Activity.RESULT_OK;
        } else {
            result = Activity.RESULT_CANCELED;
        }

        if (result == Activity.RESULT_OK) {
            data.setData((Uri) uri);
        }
        activity.imageController.onActivityResult(1002,
                result, data);
    }
}
