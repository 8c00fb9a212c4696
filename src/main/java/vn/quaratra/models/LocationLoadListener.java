/*
 * Stores the platform's location result in the static FriendLocationItem.location and forwards it
 * to the wrapped callback. Results of any other type are dropped without calling the callback.
 */
package vn.quaratra.models;

import vn.me.engine.platform.Platform;
import vn.me.engine.ui.ValueCallback;

final class LocationLoadListener implements ValueCallback {
	final ValueCallback callback;

	LocationLoadListener(ValueCallback cbk) {
		this.callback = cbk;
	}

	@Override
	public final void accept(Object object) {
		if (object instanceof Platform.Location2) {
			FriendLocationItem.location = (Platform.Location2) object;

			if (callback != null) {
				callback.accept(FriendLocationItem.location);
			}
		}
	}
}
