package vn.quaratra.d.room;

import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GameController;

final class StakeResultListener implements ValueCallback {

	final StakeConfirmListener owner;

	StakeResultListener(StakeConfirmListener owner) {
		this.owner = owner;
	}

	@Override
	public final void accept(Object object) {
		// Copies the player count chosen for the new board only when a current screen exists.
		if (GameController.currentScreen != null) {
			GameController.currentScreen.maxPlayers = PickRoomScreen.remaining;
		}
	}

}
