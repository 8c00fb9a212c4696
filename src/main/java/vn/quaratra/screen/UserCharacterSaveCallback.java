/*
 * Installed by UserCharacterScreen.connect as the pending callback. It sets the chosen nickname,
 * sends the registration, and clears pendingScreen.
 */
package vn.quaratra.screen;

import vn.quaratra.network.GlobalService;
import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GameController;

/** Sends the registration once connected and clears itself. */
final class UserCharacterSaveCallback implements ValueCallback {
    final UserCharacterScreen owner;

    UserCharacterSaveCallback(UserCharacterScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object o) {
        GameController.currentUser.setNickname(owner.nickname);
        GlobalService.sendPlayerRegister(owner.userId, owner.nickname);
        GlobalService.pendingScreen = null;
    }
}
