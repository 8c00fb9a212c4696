/*
 * Forwards a header button click to the owner's toggleOrLoad, ignoring the passed value.
 */
package vn.quaratra.friends.list;

import vn.me.engine.ui.ValueCallback;

final class ContactItemClick implements ValueCallback {

	final ContactItem owner;

	ContactItemClick(ContactItem owner) {
		this.owner = owner;
	}

	@Override
	public final void accept(Object object) {
		owner.toggleOrLoad();
	}
}
