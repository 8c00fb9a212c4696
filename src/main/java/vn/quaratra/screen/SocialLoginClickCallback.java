/*
 * Bound to the Facebook button. If Google is signed in, it registers ConfirmSocialCallback as the
 * Google login callback, which logs out of Facebook and then loads the profile. Otherwise, when
 * online, it loads the profile directly.
 */
package vn.quaratra.screen;

import vn.quaratra.social.facebook.FacebookHelper;
import vn.quaratra.social.google.GoogleSocialHelper;
import vn.me.engine.ui.ValueCallback;

final class SocialLoginClickCallback implements ValueCallback {
        final LoginScreen screen;

        SocialLoginClickCallback(LoginScreen screen) {
            this.screen = screen;

        }

        @Override
        public final void accept(Object data) {
            if (GoogleSocialHelper.isLoggedIn()) {
                GoogleSocialHelper.addLoginCallback(new ConfirmSocialCallback(screen));
            } else if (screen.checkNetworkConnected()) {
                FacebookHelper.loadCurrentProfile();
            }
        }
    }
