/*
 * For a UserLevelItem, sends a request with its country, avatar type and gender when all three are
 * zero or more, and otherwise shows the popup for its rank.
 */
package vn.quaratra.d.room;

import vn.quaratra.models.UserLevelItem;
import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GameController;

final class ModelOpenListener implements ValueCallback {

	UserLevelItem model;

	final PickRoomScreen owner;

	ModelOpenListener(PickRoomScreen owner) {
		this.owner = owner;
	}

	@Override
	public final void accept(Object object) {
		if (object instanceof UserLevelItem) {
			model = (UserLevelItem) object;
			// A gender of -1 alone is enough to send the item to the popup.
			if (model.country >= 0 && model.avatarType >= 0 && model.gender >= 0) {
				GameController.sendRequest(model.country, model.avatarType, model.gender);
			} else {
				GameController.screenManager.showPopup(model.rank);
			}
		}
	}

}
