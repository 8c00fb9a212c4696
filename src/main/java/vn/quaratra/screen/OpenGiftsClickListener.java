/*
 * Handler for the open-gifts button. It collects the ids of the selected FacebookRequestItem
 * entries in giftList and sends them with GlobalService.openFacebook, passing an empty second
 * argument, then logs each id. If nothing is selected, it shows message 881 instead.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.Gdx;

import java.util.ArrayList;
import java.util.List;

import vn.quaratra.icons.IconSource;
import vn.quaratra.models.FacebookRequestItem;
import vn.quaratra.network.GlobalService;
import vn.quaratra.dialog.Dialogs;
import vn.me.engine.ui.ValueCallback;

final class OpenGiftsClickListener implements ValueCallback {
	final MyGiftScreen screen;
	
	OpenGiftsClickListener(MyGiftScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void accept(Object data) {
		List<Long> ids = new ArrayList<Long>();
		for (IconSource icon : screen.giftList.getItems()) {
			// Every item is cast to FacebookRequestItem, so the list must hold only those.
			FacebookRequestItem item = (FacebookRequestItem) icon;
			if (item.isSelected()) {
				ids.add(item.getRequest().getId());
			}
		}

		if (ids.size() > 0) {
			GlobalService.openFacebook(ids, "");
			for (long id : ids) {
				Gdx.app.log("Request open gift", "id : " + id);
			}
		} else {
			Dialogs.showMessageWithButton(LocalizedStrings.getText(881), null);
		}
	}
	
}
