package vn.quaratra.screen;

import vn.me.engine.platform.Platform.Location2;
import vn.me.engine.platform.Platform;
import vn.me.engine.ui.ValueCallback;

/**
 * Starts a nearby load: shows loading, clears the empty text, then passes FriendsResultListener to
 * Platform.requestLocation, which receives the location.
 */
final class LoadFriendsListener implements ValueCallback {
	final FriendSearchScreen screen;
	/**
	 * Last location received, set by FriendsResultListener.
	 */
	Location2 result;

	LoadFriendsListener(FriendSearchScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void accept(Object value) {
		screen.contactFriendList.startLoading();
		screen.contactFriendList.setEmptyText("");

		Platform.instance.requestLocation(new FriendsResultListener(this));
	}

}
