/*
 * Runs once a connection is available. It shows the waiting notice and logs in, passing the value
 * the share service returns from getName as the token; its own argument is ignored.
 */
package vn.quaratra.social.google;

import vn.quaratra.network.GlobalService;
import vn.quaratra.screen.LocalizedStrings;
import vn.quaratra.dialog.Dialogs;
import vn.me.engine.ui.ValueCallback;

final class GoogleLoginCallback implements ValueCallback {
    
    final AccountLoginTask task;
    
    GoogleLoginCallback(AccountLoginTask task) {
        this.task = task;
    }
    
    @Override
    public final void accept(Object accepted) {
        Dialogs.showPersistentNotice(LocalizedStrings.getText(55), true);
        GlobalService.loginWithToken("google", GoogleSocialHelper.getSessionToken());
    }
}
