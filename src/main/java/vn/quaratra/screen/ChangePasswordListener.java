/*
 * Shows a three-field input dialog on the current screen and logs a settings click. The dialog's
 * fields go to ChangePasswordSubmitCallback, which checks and sends them.
 */
package vn.quaratra.screen;

import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.AnalyticsLogger;
import vn.lanbevan.iwin.GameController;

/** Opens the change password form and logs the click. */
final class ChangePasswordListener implements ValueCallback {
    @Override
    public final void accept(Object o) {
        // Each field gets input type 2. The label order here fixes the field indexes that
        // ChangePasswordSubmitCallback reads.
        WidgetFactory.createMultiFieldDialog(new ChangePasswordSubmitCallback(this), LocalizedStrings.getText(241),
                LocalizedStrings.getText(41).toUpperCase(),
                "", 3, new String[]{LocalizedStrings.getText(372), LocalizedStrings.getText(371), LocalizedStrings.getText(284)},
                new int[]{2, 2, 2}).show(GameController.gameManager.getCurrentScreen());
        AnalyticsLogger.logEvent("Setting", "Click", "Change Password");
    }
}
