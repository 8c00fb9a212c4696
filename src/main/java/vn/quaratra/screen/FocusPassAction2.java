/*
 * A scene action that moves input focus to the register screen's password field and ends on its
 * first act call.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.scenes.scene2d.Action;

final class FocusPassAction2 extends Action {

	final RegisterScreen screen;

	FocusPassAction2(final RegisterScreen registerScreen) {
		this.screen = registerScreen;
	}

	@Override
	public final boolean act(final float delta) {
		this.screen.focusInput(this.screen.passField);
		return true;
	}
}
