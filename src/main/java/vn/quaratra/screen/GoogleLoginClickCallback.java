package vn.quaratra.screen;

import vn.quaratra.dialog.Dialogs;
import vn.quaratra.social.facebook.FacebookHelper;
import vn.quaratra.social.google.GoogleSocialHelper;
import vn.me.engine.ui.ValueCallback;

final class GoogleLoginClickCallback implements ValueCallback {
        final LoginScreen screen;

        GoogleLoginClickCallback(LoginScreen screen) {
            this.screen = screen;
        }

        @Override
        public final void accept(Object data) {
            // If Facebook is signed in, the Google login waits until the Facebook session is closed.
            // Otherwise, when online, a default dialog shows before the Google login starts.
            if (FacebookHelper.isLoggedIn()) {
                FacebookHelper.logout(new GoogleConnectCallback(screen));
            } else if (screen.checkNetworkConnected()) {
                Dialogs.showDefaultDialog();
                GoogleSocialHelper.login();
            }
        }
    }
