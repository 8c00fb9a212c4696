/*
 * Opens a three-field dialog on the pick-room screen held by GameController.screenManager, and
 * CreateRoomConfirmListener handles its confirmation.
 */
package vn.quaratra.d.room;

import vn.quaratra.screen.LocalizedStrings;
import vn.quaratra.screen.WidgetFactory;
import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GameController;

final class CreateRoomClickListener implements ValueCallback {

	final PickRoomScreen owner;

	CreateRoomClickListener(PickRoomScreen owner) {
		this.owner = owner;
	}

	@Override
	public final void accept(Object object) {

		String[] hint = { LocalizedStrings.getText(452), LocalizedStrings.getText(453), LocalizedStrings.getText(165) };
		// The field count 3 matches the three hints and the three entries of the int array; the
		// confirm listener reads the fields by these positions.
		WidgetFactory
				.createMultiFieldDialog(new CreateRoomConfirmListener(this), LocalizedStrings.getText(241), LocalizedStrings.getText(449).toUpperCase(), "", 3, hint, new int[] { 1, 1, 2 })
				.show(GameController.screenManager.pickRoomScreen);

	}

}
