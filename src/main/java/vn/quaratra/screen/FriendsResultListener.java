/*
 * Handles the platform's location answer for the nearby tab. A Location2 is stored on the parent
 * listener and page 0 of nearby friends is requested; any other value stops loading, clears the
 * highlight and shows a message dialog.
 */
package vn.quaratra.screen;

import vn.quaratra.dialog.Dialogs;
import vn.me.engine.platform.Platform.Location2;
import vn.me.engine.ui.ValueCallback;

final class FriendsResultListener implements ValueCallback {
	final LoadFriendsListener parent;

	FriendsResultListener(LoadFriendsListener parent) {
		this.parent = parent;
	}

	@Override
	public final void accept(Object value) {
		if (value instanceof Location2) {
			this.parent.result = (Location2) value;
			this.parent.screen.requestNearbyFriends(this.parent.result, 0);
		} else {
			this.parent.screen.setHighlight(false,
					this.parent.screen.contactFriendList);
			this.parent.screen.contactFriendList.stopLoading();
			Dialogs.showMessageWithButton(LocalizedStrings.getText(882), null);
		}
	}
}
