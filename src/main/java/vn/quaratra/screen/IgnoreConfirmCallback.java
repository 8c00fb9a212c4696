/*
 * Runs after the user confirms ignoring gifts. It calls GlobalService.requestFacebookFriendById
 * with the fixed argument 4, whatever value it receives.
 */
package vn.quaratra.screen;

import vn.quaratra.network.GlobalService;
import vn.me.engine.ui.ValueCallback;

final class IgnoreConfirmCallback implements ValueCallback {
	final IgnoreGiftsClickListener listener;
	
	IgnoreConfirmCallback(IgnoreGiftsClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void accept(Object data) {
		GlobalService.requestFacebookFriendById(4);
	}
	
}
