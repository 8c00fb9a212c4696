package vn.quaratra.d.room;

import vn.me.engine.ui.ValueCallback;

final class RefreshListener implements ValueCallback {

	final PickRoomScreen owner;

	RefreshListener(PickRoomScreen owner) {
		this.owner = owner;
	}

	/**
	 * Ignores the passed value and opens the owner's create-board dialog.
	 */
	@Override
	public final void accept(Object object) {
		PickRoomScreen.showCreateBoardDialog(this.owner);
	}

}
