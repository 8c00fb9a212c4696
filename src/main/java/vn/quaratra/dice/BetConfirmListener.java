/*
 * Callback for the confirm button: it ignores the passed value and asks the screen to place the
 * typed bet.
 */
package vn.quaratra.dice;

import vn.me.engine.ui.ValueCallback;

final class BetConfirmListener implements ValueCallback {
	final DiceGameScreen screen;

	BetConfirmListener(DiceGameScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void accept(Object object) {
		screen.placeBet();
	}
}
