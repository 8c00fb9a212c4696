/*
 * Handles the expand button: builds the owner's next batch of up to five friend rows, then shows
 * them.
 */
package vn.quaratra.friends.list;

import vn.me.engine.ui.ValueCallback;

final class ContactItemExpander implements ValueCallback {

	final ContactItem owner;

	ContactItemExpander(ContactItem owner) {
		this.owner = owner;
	}

	@Override
	public final void accept(Object object) {
		owner.addFriendRows();
		owner.refreshChildren();
	}
}
