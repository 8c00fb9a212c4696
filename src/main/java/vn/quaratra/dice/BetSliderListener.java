/*
 * Keeps the bet text field in step with the slider by writing the bet level the slider points at
 * into the field.
 */
package vn.quaratra.dice;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class BetSliderListener extends ChangeListener {
	final DiceGameScreen screen;

	BetSliderListener(DiceGameScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void changed(ChangeEvent event, Actor actor) {
		// The slider value is rounded to an index into BET_LEVELS, so value 2 writes 5000; with a
		// balance under 1000 the field shows 0.
		int level = screen.bet >= DiceGameScreen.BET_LEVELS[0] ? DiceGameScreen.BET_LEVELS[Math.round(screen.betSlider.getValue())] : 0;
		screen.betInput.setText(level + "");
	}
}
