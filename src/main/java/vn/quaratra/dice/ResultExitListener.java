/*
 * Callback for the first option of the out-of-stars dialog: it ignores its argument and goes back
 * with a from-right transition.
 */
package vn.quaratra.dice;

import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GameController;
import vn.lanbevan.iwin.ScreenTransition;

final class ResultExitListener implements ValueCallback {
	final DiceGameScreen dgs;

	ResultExitListener(DiceGameScreen dgs) {
		this.dgs = dgs;
	}

	@Override
	public final void accept(Object object) {
		GameController.screenManager.goBack(ScreenTransition.fromRight);
	}
}
