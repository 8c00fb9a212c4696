/*
 * Starts loading the contacts tab. It puts the contacts view into its refresh state, then reads
 * the device contacts through the platform result handler when none are cached, or sends the
 * cached ones straight to the server.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.Gdx;

import vn.quaratra.network.GlobalService;
import vn.me.engine.platform.Platform;
import vn.me.engine.ui.ValueCallback;

final class ContactsRequestListener implements ValueCallback {
	final FriendSearchScreen screen;
	ContactsRequestListener(FriendSearchScreen screen) { this.screen = screen; }
	
	@Override
	public final void accept(Object value) {
		// Without a platform result handler the contacts tab is left as it is, with no refresh
		// state and no request.
		if (Platform.instance.getResultHandler() == null) return;

		this.screen.contactsView.beginRefresh();
		this.screen.contactsView.setTitle("");

		// The cache stays null until a read returns a list. Once it is non-null, even if empty,
		// the platform is not asked again, and an empty list completes the view at once.
		if (FriendSearchScreen.cachedContacts == null)
		{
			Platform.instance.getResultHandler();
			Gdx.app.log(this.screen.getScreenName(), "L\u1ea5y contacts l\u00ean");
			Platform.instance.getResultHandler().onResult(new ContactsLoadedListener(this));
		} else
		{
			if (FriendSearchScreen.cachedContacts != null && !FriendSearchScreen.cachedContacts.isEmpty())
			{
				GlobalService.requestFriendsFromContacts(FriendSearchScreen.cachedContacts);
			} else
			{
				this.screen.contactsView.onLoadCompleted();
			}
		}
	}
}
