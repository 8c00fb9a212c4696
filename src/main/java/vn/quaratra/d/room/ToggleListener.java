/*
 * Re-sorts the owner's board list with one reused comparator and notifies the adapter's listeners.
 * The sort is ascending when prevButton is unchecked and descending when it is checked.
 */
package vn.quaratra.d.room;

import vn.me.engine.ui.ValueCallback;

final class ToggleListener implements ValueCallback {

	final PickRoomScreen owner;

	final PickRoomScreen.BoardOwnerComparator flag;

	ToggleListener(PickRoomScreen owner) {
		this.owner = owner;
		this.flag = new PickRoomScreen.BoardOwnerComparator(0);
	}

	@Override
	public final void accept(Object object) {
		// A list of zero or one entry is left as it is.
		if (this.owner.boardAdapter.getCount() > 1) {
			this.flag.ascending = !this.owner.prevButton.isChecked();
			this.owner.boardAdapter.sortOwners(this.flag);
			this.owner.boardAdapter.notifyListeners();
		}
	}
}
