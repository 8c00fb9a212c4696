/*
 * Receives the outcome of the request posted by ContactItem.toggleOrLoad: success puts the owner's
 * button in state 2, failure shows a localized notice.
 */
package vn.quaratra.friends.list;

import vn.quaratra.screen.LocalizedStrings;
import vn.quaratra.dialog.Dialogs;
import vn.me.engine.ui.DualCallback;

final class ContactItemActions implements DualCallback {

	final ContactItem owner;

	ContactItemActions(ContactItem owner) {
		this.owner = owner;
	}

	@Override
	public final void onAccept(Object object) {
		owner.setToggleState(2);
	}

	@Override
	public final void onReject(Object object) {
		Dialogs.showNotice(LocalizedStrings.getText(310));
	}
}
