/*
 * Held by the account login screen; ignores its data and shows the forgot-password dialog, just as
 * the login screen's HelpCallback does.
 */
package vn.quaratra.screen;

import vn.quaratra.dialog.Dialogs;
import vn.me.engine.ui.ValueCallback;

final class ShowHelpCallback implements ValueCallback {
        final LoginAccountScreen owner;

        ShowHelpCallback(LoginAccountScreen owner) {
            this.owner = owner;
        }

        @Override
        public final void accept(Object data) {
            Dialogs.showForgotPasswordDialog();
        }
    }
