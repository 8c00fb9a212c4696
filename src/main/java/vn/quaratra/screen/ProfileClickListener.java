/*
 * Click listener for a numbered item on the profile screen that branches on the item's type. Type
 * 0 acts only for iwin logins, type 4 acts for any login, and every other type does nothing beyond
 * ClickListener's own handling.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import vn.quaratra.client.SoundManager;
import vn.quaratra.models.AccountType;
import vn.quaratra.models.NumberedItem;
import vn.quaratra.network.GlobalService;
import vn.quaratra.dialog.Dialogs;
import vn.lanbevan.iwin.GameController;

final class ProfileClickListener extends ClickListener {
	final ProfileScreen profileScreen;
	final NumberedItem item;
	
	ProfileClickListener(ProfileScreen screen, NumberedItem item) {
		super();
		this.profileScreen = screen;
		this.item = item;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);
		if(item.getType() == 0){
			if(GameController.loginType == AccountType.iwin){
				GameController.recordEvent(SoundManager.SoundEffect.CLICK);
				// For type 0, if the item id equals the profile's level, message 524 is shown.
				// Otherwise the default dialog opens and item info for that id is requested.
				if(profileScreen.profile.level != item.id){
					Dialogs.showDefaultDialog();
					GlobalService.sendGetItemInfo(item.id);
				}else {
					Dialogs.showMessage(LocalizedStrings.getText(524), false);
				}
			}
		}else if(item.getType() == 4){
			 // Type 4 opens the default dialog and sends an open-event-item request keyed by the
			 // item's slot, not its id.
			 GameController.recordEvent(SoundManager.SoundEffect.CLICK);
			 Dialogs.showDefaultDialog();
			 GlobalService.sendOpenEventItem(item.slot);
		}
		
	}
	
}
