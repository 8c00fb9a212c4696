/*
 * Callback of the dialog shown when no network is found; it calls the platform's onDestroy,
 * whatever data the dialog passes.
 */
package vn.quaratra.screen;

import vn.me.engine.platform.Platform;
import vn.me.engine.ui.ValueCallback;

final class LoginFailedCallback implements ValueCallback {
        final LoginScreen screen;

        LoginFailedCallback(LoginScreen screen) {
            this.screen = screen;
        }

        @Override
        public final void accept(Object data) {
            Platform.instance.onDestroy();
        }
    }
