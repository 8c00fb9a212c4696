/*
 * Callback given to FriendLocationItem.loadLocation on each show; it re-lays out the nearby list
 * if it exists.
 */
package vn.quaratra.screen;

import vn.me.engine.ui.ValueCallback;

final class LayoutListener implements ValueCallback {
	final FriendSearchScreen screen;
	LayoutListener(FriendSearchScreen screen) { this.screen = screen; }
	
	@Override
	public final void accept(Object value) {
		if (this.screen.contactFriendList != null)
			this.screen.contactFriendList.layout();
	}
}
