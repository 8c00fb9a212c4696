/*
 * Receives the phone contacts read by the platform and stores them in the screen's static cache.
 * It then either sends them to the server through GlobalService or, when there are none, ends the
 * contacts view's loading state.
 */
package vn.quaratra.screen;

import java.util.ArrayList;

import vn.quaratra.network.GlobalService;
import vn.me.engine.ui.ValueCallback;

final class ContactsLoadedListener implements ValueCallback {
	final ContactsRequestListener parent;
	ContactsLoadedListener(ContactsRequestListener a) { this.parent = a; }
	
	@Override
	public final void accept(Object contacts) {
		FriendSearchScreen.cachedContacts = (ArrayList) contacts;
		
		if (FriendSearchScreen.cachedContacts != null && !FriendSearchScreen.cachedContacts.isEmpty()) {
			GlobalService.requestFriendsFromContacts(FriendSearchScreen.cachedContacts);
		} else {
			this.parent.screen.contactsView.onLoadCompleted();
		}
	}
}
