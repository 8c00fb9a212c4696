/*
 * Submit button handler that sets the input action to 0 and hides the input panel, as the Done IME
 * action does.
 */
package vn.lanbevan.iwin;

import android.view.View;

final class SubmitClickListener implements View.OnClickListener {
    final MainActivity activity;

    SubmitClickListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.inputAction = 0;
        activity.setPanelVisible(false, activity.panel);
    }
}
