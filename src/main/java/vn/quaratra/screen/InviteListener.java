/*
 * Invite button callback; it ignores its value and sends all pending invites through
 * FriendListItem.flushInvites.
 */
package vn.quaratra.screen;

import vn.quaratra.friends.list.FriendListItem;
import vn.me.engine.ui.ValueCallback;

final class InviteListener implements ValueCallback {
	final FriendSearchScreen screen;
	InviteListener(FriendSearchScreen screen) { this.screen = screen; }
	
	@Override
	public final void accept(Object value) {
		FriendListItem.flushInvites();
	}
}
