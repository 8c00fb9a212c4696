/*
 * Retries sign-in against the last stored server address when the error dialog's option is chosen;
 * the value passed in is ignored.
 */
package vn.quaratra.social.google;

import vn.me.engine.ui.ValueCallback;

final class ErrorDialogCallback implements ValueCallback {
    
    final ErrorTask task;
    
    ErrorDialogCallback(ErrorTask task) {
        this.task = task;
    }
    
    @Override
    public final void accept(Object object) {
        GoogleSocialHelper.login(GoogleSocialHelper.serverAddress);
    }
}
