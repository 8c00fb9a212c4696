/*
 * Only when the wrapped field holds no text, this callback gives the field keyboard focus on the
 * current screen and opens the keyboard. A field with text is left alone.
 */
package vn.quaratra.screen;

import vn.me.engine.ui.InputTextField;
import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GameController;

final class EmptyTextFocusCallback implements ValueCallback {
	final InputTextField field;
	
	EmptyTextFocusCallback(InputTextField field) {
		this.field = field;
	}

	@Override
	public final void accept(Object data) {
		if (field.getText().length() == 0) {
			GameController.gameManager.getCurrentScreen().setKeyboardFocus(field);
			field.showKeyboard();
		}
	}
	
}
