/*
 * Handles the second tab button: it ignores the tap value and asks the server for a profile keyed
 * by the current user's rank.
 */
package vn.quaratra.avatar;

import vn.quaratra.network.GlobalService;
import vn.lanbevan.iwin.GameController;
import vn.me.engine.ui.ValueCallback;

final class AvatarRequestListener implements ValueCallback {
	final AvatarShopPanel owner;

	AvatarRequestListener(AvatarShopPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void accept(Object value) {
		GlobalService.sendGetProfile(GameController.currentUser.rank);
	}
}
