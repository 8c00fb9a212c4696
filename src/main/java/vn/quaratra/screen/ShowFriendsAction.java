/*
 * Delayed stage action that refills the Facebook list from the already fetched friends, using the
 * same listener as a fresh fetch.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.lanbevan.iwin.FacebookFriends;

final class ShowFriendsAction extends Action {
	final FriendSearchScreen screen;

	ShowFriendsAction(FriendSearchScreen a) {
		this.screen = a;
	}

	@Override
	public final boolean act(float delta) {
		this.screen.friendsLoadedListener.accept(FacebookFriends.getFriends());
		return true;
	}

}
