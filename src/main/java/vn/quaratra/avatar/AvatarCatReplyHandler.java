/*
 * Receives the result of a camera or gallery pick. A byte array is sent to the server as raw
 * bytes, and any other value, including null, shows a localized message.
 */
package vn.quaratra.avatar;

import vn.quaratra.network.GlobalService;
import vn.quaratra.screen.LocalizedStrings;
import vn.quaratra.dialog.Dialogs;
import vn.me.engine.ui.ValueCallback;

final class AvatarCatReplyHandler implements ValueCallback {
	final AvatarShopPanel owner;

	AvatarCatReplyHandler(AvatarShopPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void accept(Object value) {
		if (value != null && value instanceof byte[]) {
			GlobalService.sendRawBytes((byte[]) value);
		} else {
			Dialogs.showMessage(LocalizedStrings.getText(851), false);
		}
	}
}
