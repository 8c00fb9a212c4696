/*
 * Sets PickRoomScreen.remaining to this listener's index minus the received int, cast to byte;
 * index 4 and value 1 give 3.
 */
package vn.quaratra.d.room;

import vn.me.engine.ui.ValueCallback;

final class IndexedValueListener implements ValueCallback {

	final PickRoomScreen owner;

	final int index;

	IndexedValueListener(PickRoomScreen owner, int index) {
		this.owner = owner;
		this.index = index;
	}

	@Override
	public final void accept(Object object) {
		PickRoomScreen.remaining = (byte) (this.index - (int) object);
	}

}
