/*
 * Delayed scene2d action, queued by showKeyboardForEmptyField, that moves focus to the password
 * field and opens the on-screen keyboard.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.scenes.scene2d.Action;

final class FocusPassAction extends Action {
	final LoginAccountScreen screen;

	FocusPassAction(LoginAccountScreen screen) {
		this.screen = screen;
	}

	@Override
	public final boolean act(float delta) {
		screen.setKeyboardFocus(screen.passField);
		screen.passField.showKeyboard();
		// Returning true finishes the action after this single run.
		return true;
	}
}
