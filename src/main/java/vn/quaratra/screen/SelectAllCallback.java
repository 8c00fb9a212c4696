/*
 * Brings the select-all box in line with the gifts after a row is selected. It ticks the box when
 * every gift is selected, unticks it when any gift is unselected, and leaves it unchanged when
 * there are no gifts.
 */
package vn.quaratra.screen;

import vn.quaratra.models.FacebookRequestItem;
import vn.me.engine.ui.ValueCallback;

final class SelectAllCallback implements ValueCallback {
	final MyGiftScreen screen;
	
	SelectAllCallback(MyGiftScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void accept(Object data) {
		boolean first = false, result;
		int all = 0;
		for (int i=0; i<screen.gifts.size; i++) {
			if (i == 0) {
				result = ((FacebookRequestItem)screen.gifts.get(i)).isSelected();
				first = result;
				// all becomes 1 when the first gift is selected and -1 when it is not; it stays 0
				// only for an empty list. Example: selections [true, true, false] set all to 1,
				// then the third gift differs from the first, so all becomes -1.
				all = (first) ? 1 : -1;
			} else {
				if (first != ((FacebookRequestItem)screen.gifts.get(i)).isSelected()) {
					all = -1;
					break;
				}
			}
		}

		if (all == -1) {
			// Unticked without a change event, which would deselect every gift.
			screen.selectAllBox.setProgrammaticChangeEvents(false);
			screen.selectAllBox.setChecked(false);
			screen.selectAllBox.setProgrammaticChangeEvents(true);
		} else if (all == 1) {
			// Programmatic change events stay on here; every gift is already selected at this
			// point.
			screen.selectAllBox.setChecked(true);
		}
	}
}
