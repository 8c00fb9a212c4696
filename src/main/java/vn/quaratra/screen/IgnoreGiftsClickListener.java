/*
 * Handler for the ignore-gifts button. It collects the ids of the selected gift items. If any are
 * selected, it asks for confirmation with text 902 and passes IgnoreConfirmCallback; if none are,
 * it shows message 881.
 */
package vn.quaratra.screen;

import java.util.ArrayList;
import java.util.List;

import vn.quaratra.icons.IconSource;
import vn.quaratra.models.FacebookRequestItem;
import vn.quaratra.dialog.Dialogs;
import vn.me.engine.ui.ValueCallback;

final class IgnoreGiftsClickListener implements ValueCallback {
	final MyGiftScreen screen;
	
	IgnoreGiftsClickListener(MyGiftScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void accept(Object data) {
		List<Long> ids = new ArrayList<Long>();
		for (IconSource icon : screen.giftList.getItems()) {
			// Every list item is cast to FacebookRequestItem, so any other IconSource in the list
			// would throw here.
			FacebookRequestItem item = (FacebookRequestItem) icon;
			if (item.isSelected()) {
				ids.add(item.getRequest().getId());
			}
		}

		if (ids.size() > 0) {
			Dialogs.showOptionDialog(LocalizedStrings.getText(902), new IgnoreConfirmCallback(this), null, true);
		} else {
			Dialogs.showMessageWithButton(LocalizedStrings.getText(881), null);
		}
		// This runs in both branches, so the screen goes back right after either dialog is shown.
		screen.onBack();
	}
	
}
