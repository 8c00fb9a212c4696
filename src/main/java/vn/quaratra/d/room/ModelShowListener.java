/*
 * Shows the popup for the rank of a received UserLevelItem and keeps the item in model; other
 * values are ignored.
 */
package vn.quaratra.d.room;

import vn.quaratra.models.UserLevelItem;
import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GameController;

final class ModelShowListener implements ValueCallback {

	UserLevelItem model;

	final PickRoomScreen owner;

	ModelShowListener(PickRoomScreen owner) {
		this.owner = owner;
	}

	@Override
	public final void accept(Object object) {
		if (object instanceof UserLevelItem) {
			model = (UserLevelItem) object;
			GameController.screenManager.showPopup(model.rank);
		}

	}

}
