/*
 * Handles the editor's IME action keys for the activity. Done submits the text and hides the input
 * panel. Next moves to the next field and reopens the panel when the new keyboard focus is a text
 * field.
 */
package vn.lanbevan.iwin;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import vn.me.engine.ui.InputTextField;

final class InputEditorActionListener implements TextView.OnEditorActionListener {
	final MainActivity activity;

	InputEditorActionListener(MainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final boolean onEditorAction(TextView v, int actionId,
                                        KeyEvent event) {
		boolean handled = false;
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			// Set before hiding the panel so that code reading inputAction, such as the dismiss
			// listener, sees 0: copy the text and submit it.
			activity.inputAction = 0;
			activity.setPanelVisible(false, activity.panel);
			handled = true;
		} else if (actionId == EditorInfo.IME_ACTION_NEXT) {
			activity.panel.next(false);
			// The stage's keyboard focus is checked after next(false); with no stage, or a focus
			// that is not an InputTextField, the panel is left unchanged.
			if (activity.panel.getStage() != null
					&& activity.panel.getStage().getKeyboardFocus() instanceof InputTextField) {
				activity.setPanelVisible(true,
						(InputTextField) activity.panel.getStage()
								.getKeyboardFocus());
			}
			handled = true;
		}
		// Other action ids return false, which leaves them to the default editor handling.
		return handled;
	}
}
