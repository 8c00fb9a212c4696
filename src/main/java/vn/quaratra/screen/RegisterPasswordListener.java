/*
 * Checks the register screen's password when this callback fires. An empty password, or one that
 * differs from the repeat field, marks the error field, shows a localized message, refreshes the
 * layout, clears keyboard focus and plays a buzz. Otherwise the form is submitted.
 */
package vn.quaratra.screen;

import vn.quaratra.client.SoundManager;
import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GameController;

final class RegisterPasswordListener implements ValueCallback {
    final RegisterScreen screen;

    RegisterPasswordListener(RegisterScreen registerScreen) {
        this.screen = registerScreen;
    }

    @Override
    public final void accept(Object value) {
        this.screen.setKeyboardFocus(null);
        if (this.screen.getPassword().length() == 0) {
            this.screen.currentField = RegisterScreen.ErrorField.PASS;
            this.screen.errorLabel.setText(LocalizedStrings.getText(103));
            this.screen.refreshLayout();
            this.screen.setKeyboardFocus(null);
            GameController.recordEvent(SoundManager.SoundEffect.BUZZ);
        } else if (!this.screen.getPassword().equals(this.screen.rePassField.getText())) {
            this.screen.currentField = RegisterScreen.ErrorField.REPASS;
            this.screen.errorLabel.setText(LocalizedStrings.getText(226));
            this.screen.refreshLayout();
            this.screen.setKeyboardFocus(null);
            GameController.recordEvent(SoundManager.SoundEffect.BUZZ);
        } else {
            this.screen.submit();
        }
    }
}
