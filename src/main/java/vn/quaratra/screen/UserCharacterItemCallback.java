/*
 * Handles a tapped list item by storing its nickname on the owner. When connected, it registers at
 * once. Otherwise it starts a connection through the owner's connect, after which
 * UserCharacterSaveCallback sends the registration.
 */
package vn.quaratra.screen;

import vn.quaratra.models.UserLevelItem;
import vn.quaratra.network.GlobalService;
import vn.quaratra.dialog.Dialogs;
import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GameController;

/** Registers the chosen character, connecting first when there is no connection. */
final class UserCharacterItemCallback implements ValueCallback {
    final UserCharacterScreen owner;

    UserCharacterItemCallback(UserCharacterScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object o) {
        // Items that are not a UserLevelItem are ignored.
        if (o instanceof UserLevelItem) {
            owner.nickname = ((UserLevelItem) o).nickname;
            if (GlobalService.isConnected()) {
                Dialogs.showPersistentNotice(LocalizedStrings.getText(191), true);
                GameController.currentUser.setNickname(owner.nickname);
                GlobalService.sendPlayerRegister(owner.userId, owner.nickname);
                return;
            }
            // A server already stored on the owner is reused; otherwise the current response is
            // taken.
            if (owner.server == null) {
                owner.server = GlobalService.getCurrentResponse();
            }
            owner.connect(owner.server);
        }
    }
}
