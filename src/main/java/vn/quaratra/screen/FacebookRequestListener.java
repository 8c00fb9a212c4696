/*
 * Begins a Facebook friends load. It blanks the empty text, puts the Facebook list into loading at
 * page 0, and fetches the friends, whose result goes to the screen's friendsLoadedListener.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.Gdx;

import vn.lanbevan.iwin.FacebookFriends;
import vn.me.engine.ui.ValueCallback;

final class FacebookRequestListener implements ValueCallback {
	final FriendSearchScreen screen;
	FacebookRequestListener(FriendSearchScreen screen) { this.screen = screen; }
	
	@Override
	public final void accept(Object local) {
		Gdx.app.log(this.screen.getScreenName(), "request danh s\u00e1ch b?n Facebook , l?y m?t l?n h?t lu\u00f4n");
		this.screen.facebookFriendList.setEmptyText("");
		this.screen.setLoadingPage(0);
		FacebookFriends.fetchFriends(this.screen.friendsLoadedListener);
	}
}
