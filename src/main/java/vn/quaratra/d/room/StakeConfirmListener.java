/*
 * On tap, requests a new board with the stake shown in sliderValueLabel, the player count in
 * remaining and the textInput text. It does so only when the stake is within the limit given at
 * construction.
 */
package vn.quaratra.d.room;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.quaratra.dialog.Dialogs;
import vn.quaratra.network.GlobalService;
import vn.quaratra.screen.ViewUtils;

final class StakeConfirmListener extends ActorGestureListener {

	private int amount = 0;
	private String text = "";

	final PickRoomScreen owner;

	final int limit;

	StakeConfirmListener(PickRoomScreen owner, int limit) {
		this.owner = owner;
		this.limit = limit;
	}

	@Override
	public final void tap(InputEvent event, float x, float y, int count, int button) {

		text = ViewUtils.removeDots(PickRoomScreen.sliderValueLabel.getText());
		if (text.length() == 0) {
			text = "0";
		}

		try {
			// Text that doesn't parse as an int, or an amount above limit, ends the tap with no
			// request.
			amount = Integer.parseInt(text);
			if (amount <= this.limit) {
				Dialogs.showDefaultDialog();
				// Raises remaining to at least 2 and stores it back, so 0 becomes 2 while 5 stays
				// 5; StakeResultListener later reads this value.
				PickRoomScreen.remaining = (byte) Math.max(2, PickRoomScreen.remaining);
				GlobalService.requestCreateBoard(amount, PickRoomScreen.remaining, PickRoomScreen.textInput.getText());
				this.owner.contentActor = new StakeResultListener(this);
			}
		} catch (Exception e) {}

	}

}
