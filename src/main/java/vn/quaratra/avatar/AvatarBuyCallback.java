/*
 * Handles the buy action of an avatar detail panel by sending a BUY_AVA request for the avatar the
 * panel shows, then closing the panel.
 */
package vn.quaratra.avatar;

import iwin.vn.json.message.JsonMessage;
import iwin.vn.json.message.avatar.Avatar;
import iwin.vn.json.message.avatar.BuyingAvatar;

import vn.quaratra.network.GlobalService;
import vn.me.engine.ui.ValueCallback;

final class AvatarBuyCallback implements ValueCallback {
	final AvatarDetailPanel panel;

	AvatarBuyCallback(final AvatarDetailPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void accept(Object value) {
		// The value passed in is ignored. The avatar comes from the panel's user object, which
		// showAvatar sets.
		Avatar avatar = (Avatar) panel.getUserObject();

		final BuyingAvatar buyingAvatar = new BuyingAvatar();
		buyingAvatar.id = avatar.id;
		buyingAvatar.money = avatar.money;
		GlobalService.sendJsonRequest(new JsonMessage("BUY_AVA", buyingAvatar).toJson());

		panel.remove();
	}
}
