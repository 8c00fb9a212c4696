/*
 * Callback for the bottom-bar button: whatever value it receives, it goes back to the previous
 * screen with a from-right transition.
 */
package vn.quaratra.dice;

import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GameController;
import vn.lanbevan.iwin.ScreenTransition;

final class ExitButtonListener implements ValueCallback {
	final DiceGameScreen dgs;

	ExitButtonListener(DiceGameScreen dgs) {
		this.dgs = dgs;
	}

	@Override
	public final void accept(Object object) {
		GameController.screenManager.goBack(ScreenTransition.fromRight);
	}
}
