/*
 * Bound to the login screen's help button; ignores its data and opens the forgot-password dialog.
 */
package vn.quaratra.screen;

import vn.quaratra.dialog.Dialogs;
import vn.me.engine.ui.ValueCallback;

final class HelpCallback implements ValueCallback {
        final LoginScreen screen;

        HelpCallback(LoginScreen screen) {
            this.screen = screen;
        }

        @Override
        public final void accept(Object data) {
            Dialogs.showForgotPasswordDialog();
        }
    }
