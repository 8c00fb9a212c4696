/*
 * Handles the result of the platform confirm. Accept and reject both show the same localized
 * message, each time replacing the top stacked window.
 */
package vn.quaratra.dialog;

import vn.quaratra.screen.LocalizedStrings;
import vn.me.engine.ui.DualCallback;

final class GroupIntroResultCallback implements DualCallback {
	final GroupIntroCallback outer;

	GroupIntroResultCallback(GroupIntroCallback outer) {
		this.outer = outer;
	}

	public final void onAccept(Object object) {
		Dialogs.showMessage(LocalizedStrings.getText(659), true);
	}

	public final void onReject(Object object) {
		Dialogs.showMessage(LocalizedStrings.getText(659), true);
	}
}
