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
            // Starts a Facebook login whose callback checks the network again before a second
            // login call.
            FacebookHelper.login(new SocialConfirmedCallback(this));
        }
    }
