/*
 * Menu callback that opens a choice dialog wired to a new CommentSubmitListener, using texts 174,
 * 51, 152 and 718, then logs a Comments analytics event.
 */
package vn.quaratra.screen;

import vn.quaratra.dialog.Dialogs;
import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.AnalyticsLogger;

final class CommentsListener implements ValueCallback {
	@Override
	public final void accept(Object value) {
		Dialogs.showCustomChoiceDialog(new CommentSubmitListener(this), LocalizedStrings.getText(174),
				LocalizedStrings.getText(51), LocalizedStrings.getText(152), LocalizedStrings.getText(718), 0);
		AnalyticsLogger.logEvent("Setting", "Click", "Comments");
	}
}
