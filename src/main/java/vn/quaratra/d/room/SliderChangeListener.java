/*
 * Shows in sliderValueLabel the moneyLevels entry at the amount slider's value rounded to the
 * nearest index, so a value of 2.6 shows moneyLevels[3].
 */
package vn.quaratra.d.room;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class SliderChangeListener extends ChangeListener {

	final PickRoomScreen owner;

	SliderChangeListener(PickRoomScreen owner) {
		this.owner = owner;
	}

	@Override
	public final void changed(ChangeEvent event, Actor actor) {
		PickRoomScreen.sliderValueLabel.setText(String.valueOf(PickRoomScreen.moneyLevels[Math.round(PickRoomScreen.amountSlider.getValue())]));
	}

}
