/*
 * Delayed stage action that runs the Facebook friends request once and finishes immediately by
 * returning true.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.scenes.scene2d.Action;

final class FacebookRequestAction extends Action {
	final FriendSearchScreen screen;

	FacebookRequestAction(FriendSearchScreen a) {
		this.screen = a;
	}

	@Override
	public final boolean act(float delta) {
		this.screen.facebookRequestListener.accept(null);
		return true;
	}
}
