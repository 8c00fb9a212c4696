package vn.quaratra.screen;

import vn.me.engine.platform.Platform.Location2;
import vn.me.engine.platform.Platform;
import vn.me.engine.ui.ValueCallback;

/**
 * Load-more callback of the nearby list; passes a RoomJoinListener to Platform.requestLocation.
 */
final class RefreshListener2 implements ValueCallback {
	final FriendSearchScreen screen;
	Location2 result;

	RefreshListener2(FriendSearchScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void accept(Object value) {
		Platform.instance.requestLocation(new RoomJoinListener(this));
	}

}
