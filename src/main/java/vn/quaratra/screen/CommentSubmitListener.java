/*
 * Handles submission from the comments dialog: the value is cast to InputTextField, and non-empty
 * text goes to GlobalService.sendGetRank, followed by a message dialog with text 352.
 */
package vn.quaratra.screen;

import vn.quaratra.network.GlobalService;
import vn.quaratra.dialog.Dialogs;
import vn.me.engine.ui.InputTextField;
import vn.me.engine.ui.ValueCallback;

final class CommentSubmitListener implements ValueCallback {
	final CommentsListener listener;

	CommentSubmitListener(CommentsListener listener) {
		this.listener = listener;
	}

	@Override
	public final void accept(Object value) {
		InputTextField input = (InputTextField) value;
		// A null input or empty text sends nothing and shows no message.
		if (input != null && !input.getText().equals("")) {
			GlobalService.sendGetRank(input.getText());
			Dialogs.showMessage(LocalizedStrings.getText(352), true);
		}
	}
}
