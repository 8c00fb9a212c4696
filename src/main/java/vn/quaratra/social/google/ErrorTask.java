/*
 * Runs on the application thread after sign-in is rejected. It logs the error and clears any
 * notice, and only for a non-null error shows an option dialog whose callback retries the login.
 */
package vn.quaratra.social.google;

import vn.quaratra.screen.LocalizedStrings;
import vn.quaratra.dialog.Dialogs;
import vn.me.engine.util.Log2;

final class ErrorTask implements Runnable {
    
    final Object error;
    final GoogleListener listener;
    
    ErrorTask(GoogleListener listener, Object error) {
        this.listener = listener;
        this.error = error;
    }
    
    @Override
    public final void run() {
        Log2.logError("GooglePlusUtils", "error: " + error);
        Dialogs.clearNotice();
        if (error != null) {
            Dialogs.showOptionDialog(LocalizedStrings.getText(1024), new ErrorDialogCallback(this), null, true);
        }
    }
}
