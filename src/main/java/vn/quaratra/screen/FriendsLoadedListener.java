/*
 * Fills the Facebook list from a fetched friend list. It clears the list and adds at most the
 * first 20 entries, leaving the rest for loadMoreFacebookFriends to page in.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.Gdx;

import iwin.vn.json.message.objects.friend.Friend;

import java.util.ArrayList;
import java.util.List;

import vn.me.engine.ui.ValueCallback;

final class FriendsLoadedListener implements ValueCallback {
	final FriendSearchScreen screen;
	FriendsLoadedListener(FriendSearchScreen screen) { this.screen = screen; }
	
	List<Friend> friends;
	
	@Override
	public final void accept(Object value) {
		this.friends = (List<Friend>) value;
		int size = this.friends.size();
		
		Gdx.app.log("Facebook Friend", "size = " + size);

		this.screen.facebookFriendList.clearItems();
		
		// With 45 friends only indices 0 to 19 are copied, skipping nulls. With 20 or fewer the
		// whole list is passed on, and an empty one also restores the empty text.
		if (size > 20) {
			Gdx.app.log("Facebook Friend", "th\u00eam tru?c 20 th?ng v\u00e0o listView");
			List<Friend> rest = new ArrayList<Friend>(0);
			for (int i = 0; i < 20; i++) {
				if (this.friends.get(i) != null) {
					rest.add(this.friends.get(i));
				}
			}
			this.screen.setFacebookFriends(rest);
		} else {
			if (size == 0) {
				this.screen.facebookFriendList.setEmptyText(LocalizedStrings.getText(892));
			}
			Gdx.app.log("Facebook Friend", "Ch? c\u00f3 " + size + " th?ng b?n Facebook");
			this.screen.setFacebookFriends(this.friends);
		}
		
	}
}
