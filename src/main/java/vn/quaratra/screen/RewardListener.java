/*
 * Shows the default dialog and sends an info request with argument 20 to the server.
 */
package vn.quaratra.screen;

import vn.quaratra.network.GlobalService;
import vn.quaratra.dialog.Dialogs;
import vn.me.engine.ui.ValueCallback;

final class RewardListener implements ValueCallback {
	@Override
	public final void accept(Object value) {
		Dialogs.showDefaultDialog();
		GlobalService.sendGetInfo(20);
	}
}
