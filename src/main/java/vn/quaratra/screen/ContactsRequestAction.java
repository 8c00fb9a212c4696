/*
 * Delayed stage action that starts the contacts request when it first runs, then finishes at once
 * by returning true.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.scenes.scene2d.Action;

final class ContactsRequestAction extends Action {
	final FriendSearchScreen screen;
	ContactsRequestAction(FriendSearchScreen a) { this.screen = a; }
		
	@Override
	public final boolean act(float delta) {
		this.screen.contactsRequestListener.accept(null);
		return true;
	}
}
