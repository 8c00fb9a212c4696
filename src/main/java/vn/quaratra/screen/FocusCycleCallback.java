/*
 * Moves keyboard focus through the account login form: from the nickname field it jumps to the
 * password field and opens the keyboard, and from the password field it applies the selected
 * server.
 */
package vn.quaratra.screen;

import vn.me.engine.ui.InputTextField;
import vn.me.engine.ui.ValueCallback;

final class FocusCycleCallback implements ValueCallback {
        final LoginAccountScreen owner;

        FocusCycleCallback(LoginAccountScreen owner) {
            this.owner = owner;
        }

        @Override
        public final void accept(Object data) {
            InputTextField currentFocus = (InputTextField) owner.getKeyboardFocus();
            if (currentFocus == owner.nickField) {
                owner.setKeyboardFocus(owner.passField);
                owner.passField.showKeyboard();
            } else if (currentFocus == owner.passField) {
                owner.applySelectedServer();
            }
        }
    }
