/*
 * Bound to the register button on the login screen; opens the register screen sliding in from the
 * right, set up for AccountType.iwin, whatever data arrives.
 */
package vn.quaratra.screen;

import vn.quaratra.models.AccountType;
import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GameController;
import vn.lanbevan.iwin.ScreenTransition;

final class IwinLoginCallback implements ValueCallback {
        final LoginScreen screen;

        IwinLoginCallback(LoginScreen screen) {
            this.screen = screen;
        }

        @Override
        public final void accept(Object data) {
            GameController.screenManager.showRegisterScreen(ScreenTransition.fromRight, AccountType.iwin);
        }
    }
