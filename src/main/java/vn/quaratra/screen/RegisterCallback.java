/*
 * Runs when the must-register message's button is pressed and opens the register screen, sliding
 * in from the right, for the account type named in the held message.
 */
package vn.quaratra.screen;

import iwin.vn.json.message.login.MustRegisterWithToken;

import vn.quaratra.models.AccountType;
import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GameController;
import vn.lanbevan.iwin.ScreenTransition;

final class RegisterCallback implements ValueCallback {
        final LoginScreen screen;
        final MustRegisterWithToken token;

        RegisterCallback(LoginScreen screen, MustRegisterWithToken token) {
            this.screen = screen;
            this.token = token;
        }

        @Override
        public final void accept(Object data) {
            AccountType accountType = null;
            // Only the type string "google" maps to an account type; any other value, null
            // included, leaves it null, so nothing opens.
            if ("google".equals(token.type)) {
                accountType = AccountType.google;
            }
            if (accountType != null) {
                GameController.screenManager.showRegisterScreen(ScreenTransition.fromRight, accountType);
            }
        }
    }
