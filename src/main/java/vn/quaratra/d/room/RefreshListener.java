package vn.quaratra.d.room;

import vn.me.engine.ui.ValueCallback;

final class RefreshListener implements ValueCallback {

	final PickRoomScreen owner;

	RefreshListener(PickRoomScreen owner) {
		this.owner = owner;
	}

	/**
	 * Ignores the passed value and refreshes the owner screen.
	 */
	@Override
	public final void accept(Object object) {
		PickRoomScreen.refreshScreen(this.owner);
	}

}
