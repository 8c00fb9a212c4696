/*
 * A scene action that moves input focus to the register screen's rePassField and ends on its first
 * act call.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.scenes.scene2d.Action;

final class FocusRePassAction extends Action {

	final RegisterScreen screen;

	FocusRePassAction(final RegisterScreen registerScreen) {
		this.screen = registerScreen;
	}

	@Override
	public final boolean act(final float delta) {
		this.screen.focusInput(this.screen.rePassField);
		return true;
	}
}
