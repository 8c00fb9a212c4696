package vn.quaratra.screen;

import vn.quaratra.social.facebook.FacebookHelper;
import vn.me.engine.ui.ValueCallback;

final class ConfirmSocialCallback implements ValueCallback {
        final LoginScreen screen;

        ConfirmSocialCallback(LoginScreen screen) {
            this.screen = screen;
        }

        @Override
        public final void accept(Object data) {
            // Closes the Facebook session first; its callback checks the network again before
            // the login call.
            FacebookHelper.logout(new SocialConfirmedCallback(this));
        }
    }
