/*
 * A delayed action that focuses the nickname field only if no window in AbstractScreen.windowStack
 * has this screen's root as its parent, then finishes.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.ui.Window;

import vn.me.engine.ui.AbstractScreen;

final class RecheckAction extends Action {

	final RegisterScreen screen;

	RecheckAction(final RegisterScreen registerScreen) {
		this.screen = registerScreen;
	}

	@Override
	public final boolean act(final float delta) {
		boolean ok = false;
		for (final Window x : AbstractScreen.windowStack) {
			if (x.getParent() == this.screen.getRoot()) {
				ok = true;
				break;
			}
		}
		if (!ok) {
			this.screen.focusInput(this.screen.nickField);
		}
		return true;
	}
}
