/*
 * Delayed scene2d action, queued by showKeyboardForEmptyField, that moves focus to the nick field
 * and opens the on-screen keyboard.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.scenes.scene2d.Action;

final class FocusNickAction extends Action {
	final LoginAccountScreen screen;

	FocusNickAction(LoginAccountScreen screen) {
		this.screen = screen;
	}

	@Override
	public final boolean act(float delta) {
		screen.setKeyboardFocus(screen.nickField);
		screen.nickField.showKeyboard();
		// Returning true finishes the action, so it runs only once.
		return true;
	}
}
