/*
 * Click listener for a single dialog button: it plays the click sound, passes the button to the
 * optional callback, then hides the dialog.
 */
package vn.quaratra.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import vn.quaratra.client.SoundManager.SoundEffect;
import vn.quaratra.ui.widget.BaseDialog;
import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GameController;

final class ClickCloseListener extends ClickListener {
	final ValueCallback callback;
	final TextButton button;
	final BaseDialog dialog;

	ClickCloseListener(ValueCallback callback, TextButton button, BaseDialog dialog) {
		this.callback = callback;
		this.button = button;
		this.dialog = dialog;
	}

	/**
	 * The callback runs before hide(), so it still sees the dialog open. A null callback just
	 * closes the dialog, as showMessageWithButton allows.
	 */
	public final void clicked(InputEvent event, float x, float y) {
		GameController.recordEvent(SoundEffect.CLICK);
		if (this.callback != null) {
			this.callback.accept(this.button);
		}
		this.dialog.hide();
	}
}
