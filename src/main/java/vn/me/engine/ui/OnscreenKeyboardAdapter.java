/*
 * Passes libGDX onscreen keyboard requests to the field's handler, together with the field, so the
 * handler knows which input to show or hide.
 */
package vn.me.engine.ui;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;

final class OnscreenKeyboardAdapter implements TextField.OnscreenKeyboard {
	private InputTextField field;
	private InputTextField.OnscreenKeyboardHandler handler;

	OnscreenKeyboardAdapter(InputTextField field, InputTextField.OnscreenKeyboardHandler handler) {
		this.field = field;
		this.handler = handler;
	}

	@Override
	public final void show(boolean visible) {
		this.handler.show2(visible, this.field);
	}
}
