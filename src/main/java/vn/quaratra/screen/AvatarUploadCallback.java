/*
 * Receives the result of an avatar pick. A byte array is sent as raw bytes through GlobalService;
 * null or any other type shows localized message 851 instead.
 */
package vn.quaratra.screen;

import vn.quaratra.network.GlobalService;
import vn.quaratra.dialog.Dialogs;
import vn.me.engine.ui.ValueCallback;

final class AvatarUploadCallback implements ValueCallback {
	final ProfileScreen profileScreen;
	
	AvatarUploadCallback(ProfileScreen screen) {
		this.profileScreen = screen;
	}

	@Override
	public final void accept(Object data) {
		if(data !=null && data instanceof byte[]) {
			GlobalService.sendRawBytes((byte[]) data);
		}else {
			Dialogs.showMessage(LocalizedStrings.getText(851), false);
		}
	}
	
}
