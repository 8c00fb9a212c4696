/*
 * Keeps the owner's currentStake and stakeLabel2 in step with moneySlider, indexing moneyLevels by
 * the rounded slider value.
 */
package vn.quaratra.d.room;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class SliderValueListener extends ChangeListener {

	final PickRoomScreen owner;

	SliderValueListener(PickRoomScreen owner) {
		this.owner = owner;
	}

	@Override
	public final void changed(ChangeEvent event, Actor actor) {
		// Any exception in these steps is caught and dropped, and the steps after it are left
		// undone.
		try {
			this.owner.currentStake = PickRoomScreen.moneyLevels[Math.round(this.owner.moneySlider.getValue())];
			this.owner.stakeLabel2.setText(String.valueOf(this.owner.currentStake));
			this.owner.stakeLabel2.setCursorPosition(0);
		} catch (Exception e) {
		}
	}

}
