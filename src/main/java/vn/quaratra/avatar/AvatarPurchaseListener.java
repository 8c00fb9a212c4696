/*
 * Handles a tap on an avatar cell. An avatar that is not yet bought goes to the current screen,
 * whether main menu, board or profile. Null or bought avatars, and any other screen, do nothing.
 */
package vn.quaratra.avatar;

import iwin.vn.json.message.avatar.Avatar;

import vn.quaratra.game.screen.BoardScreen;
import vn.quaratra.screen.LocalizedStrings;
import vn.quaratra.screen.MainMenuScreen;
import vn.quaratra.screen.ProfileScreen;
import vn.quaratra.dialog.Dialogs;
import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GameController;

final class AvatarPurchaseListener implements ValueCallback {
	final AvatarListAdapter owner;

	AvatarPurchaseListener(AvatarListAdapter owner) {
		this.owner = owner;
	}

	@Override
	public final void accept(Object value) {
		Avatar avatar = (Avatar) value;
		if (avatar != null && avatar.bought == 0) {
			if (GameController.gameManager.getCurrentScreen() instanceof MainMenuScreen) {
				((MainMenuScreen) GameController.gameManager.getCurrentScreen()).showAvatar(avatar);
			} else if (GameController.gameManager.getCurrentScreen() instanceof BoardScreen) {
				// While a board game is in progress the avatar is not added, and a localized
				// message is shown instead.
				if (((BoardScreen) GameController.gameManager.getCurrentScreen()).isPlaying) {
					Dialogs.showMessage(LocalizedStrings.getText(1021), false);
				} else {
					((BoardScreen) GameController.gameManager.getCurrentScreen()).addAvatar(avatar);
				}
			} else if (GameController.gameManager.getCurrentScreen() instanceof ProfileScreen) {
				((ProfileScreen) GameController.gameManager.getCurrentScreen()).showAvatar(avatar);
			}

		}
	}
}
