/*
 * Select-all checkbox callback for Facebook invites. Checking marks as pending every fetched
 * friend without a username; unchecking clears all pending invites. Both re-lay out the Facebook
 * list so its rows show the new state.
 */
package vn.quaratra.screen;

import iwin.vn.json.message.objects.friend.Friend;

import java.util.ArrayList;

import vn.quaratra.friends.list.FriendListItem;
import vn.lanbevan.iwin.FacebookFriends;
import vn.me.engine.ui.ValueCallback;

final class SelectAllListener implements ValueCallback {
	final FriendSearchScreen screen;
	
	SelectAllListener(final FriendSearchScreen screen) { this.screen = screen; }
	
	@Override
	public final void accept(Object value) {
		if (this.screen.selectAllCheckBox.isChecked()) {
			ArrayList<Friend> list = (ArrayList<Friend>) FacebookFriends.getFriends();
			for (Friend f : list) {
				// Friends with a non-empty username are skipped, so only friends without one
				// become pending.
				if (f != null && (f.username == null || f.username.length() == 0)) FriendListItem.addPending(f.facebookId);
			}
			screen.facebookFriendList.layout();
		} else {
			FriendListItem.resetPending();
			screen.facebookFriendList.layout();
		}
	}
}
