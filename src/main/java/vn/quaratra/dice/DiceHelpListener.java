/*
 * Callback for the header's help button: it ignores its argument and opens the guide for
 * GuideType.DICE through GuideUrls.
 */
package vn.quaratra.dice;

import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GuideType;
import vn.lanbevan.iwin.GuideUrls;

final class DiceHelpListener implements ValueCallback {
	final DiceGameScreen screen;

	DiceHelpListener(DiceGameScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void accept(Object object) {
		GuideUrls.openGuide(GuideType.DICE);
	}
}
