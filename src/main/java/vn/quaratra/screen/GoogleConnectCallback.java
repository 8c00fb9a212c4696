/*
 * Passed to the Facebook logout, so once that finishes it registers a GoogleConnectedCallback as
 * the Google login callback, continuing the sign-in chain.
 */
package vn.quaratra.screen;

import vn.quaratra.social.google.GoogleSocialHelper;
import vn.me.engine.ui.ValueCallback;

final class GoogleConnectCallback implements ValueCallback {
        final LoginScreen screen;

        GoogleConnectCallback(LoginScreen screen) {
            this.screen = screen;
        }

        @Override
        public final void accept(Object data) {
            GoogleSocialHelper.addLoginCallback(new GoogleConnectedCallback(this));
        }
    }
