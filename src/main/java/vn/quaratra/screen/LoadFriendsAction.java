/*
 * Delayed stage action that starts the nearby friends load once, through the screen's
 * loadFriendsListener, and then finishes.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.scenes.scene2d.Action;

final class LoadFriendsAction extends Action {
	final FriendSearchScreen screen; 
	LoadFriendsAction(FriendSearchScreen a) { this.screen = a; } 
	
	@Override
	public final boolean act(float delta) {
		this.screen.loadFriendsListener.accept(null);
			
		return true;
	}
}
