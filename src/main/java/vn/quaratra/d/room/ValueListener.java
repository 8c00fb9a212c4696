package vn.quaratra.d.room;

import vn.me.engine.ui.ValueCallback;

/**
 * Stores the chosen tab, initially 1, and switches the owner to that view.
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
		PickRoomScreen.switchTab(this.owner, this.selected);
	}

}
