package vn.quaratra.d.room;

import vn.me.engine.ui.ValueCallback;

/**
 * Stores the chosen value, initially 1, and applies it as the owner's stake.
 */
final class ValueListener implements ValueCallback {

	final PickRoomScreen owner;

	int selected;

	ValueListener(PickRoomScreen owner) {
		this.owner = owner;
		this.selected = 1;
	}

	@Override
	public final void accept(Object object) {
		selected = (int) object;
		PickRoomScreen.setStake(this.owner, this.selected);
	}

}
