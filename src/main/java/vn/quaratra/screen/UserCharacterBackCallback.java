/*
 * Switches to the register screen, entering from the right with the current login type. It then
 * writes the owner's userId into that screen's nickname field.
 */
package vn.quaratra.screen;

import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GameController;
import vn.lanbevan.iwin.ScreenTransition;

/** Returns to the register screen and hands over the user id. */
final class UserCharacterBackCallback implements ValueCallback {
    final UserCharacterScreen owner;

    UserCharacterBackCallback(UserCharacterScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object o) {
        GameController.screenManager.showRegisterScreen(ScreenTransition.fromRight, GameController.loginType);
        GameController.screenManager.registerScreen.nickField.setText(owner.userId);
    }
}
