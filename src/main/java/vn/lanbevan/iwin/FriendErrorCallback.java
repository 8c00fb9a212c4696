/*
 * On success takes the result's string form as an access token and requests friend page 0; a
 * rejection is ignored.
 */
package vn.lanbevan.iwin;

import vn.quaratra.network.GlobalService;
import vn.me.engine.ui.DualCallback;

final class FriendErrorCallback implements DualCallback {

	@Override
	public final void onAccept(final Object ok) {
		GlobalService.requestFriendsFromFacebook(ok.toString(), 0);
	}

	@Override
	public final void onReject(final Object err) {
		// no further action
	}
}
