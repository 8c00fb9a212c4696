/*
 * Accepts and ignores any data; the login screen gives it to the guest button.
 */
package vn.quaratra.screen;

import vn.me.engine.ui.ValueCallback;

final class NoOpCallback implements ValueCallback {
        final LoginScreen screen;

        NoOpCallback(LoginScreen screen) {
            this.screen = screen;
        }

        @Override
        public final void accept(Object data) {
        }
    }
