/*
 * One-shot action that calls rollDice on its screen and returns true so that it finishes after its
 * first act.
 */
package vn.quaratra.dice;

import com.badlogic.gdx.scenes.scene2d.Action;

final class RollDiceAction extends Action {
	final DiceGameScreen dgs;

	RollDiceAction(DiceGameScreen dgs) {
		this.dgs = dgs;
	}

	@Override
	public final boolean act(float delta) {
		dgs.rollDice();
		return true;
	}
}
