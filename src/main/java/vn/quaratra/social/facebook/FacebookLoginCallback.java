/*
 * Stored in GlobalService.pendingScreen by connectFacebookUser; when run, it shows persistent
 * notice text 55 and logs in to the game server with the Facebook id and the device's id.
 */
package vn.quaratra.social.facebook;

import vn.quaratra.network.GlobalService;
import vn.quaratra.dialog.Dialogs;
import vn.quaratra.screen.LocalizedStrings;
import vn.me.engine.platform.Platform;
import vn.me.engine.ui.ValueCallback;

final class FacebookLoginCallback implements ValueCallback {
    private String userId;

    FacebookLoginCallback(String userId) {
        this.userId = userId;
    }

    @Override
    public final void accept(Object p1) {
        Dialogs.showPersistentNotice(LocalizedStrings.getText(55), true);
        GlobalService.loginFacebook(userId, Platform.instance.getDeviceInfo().getDeviceId());
    }
}
