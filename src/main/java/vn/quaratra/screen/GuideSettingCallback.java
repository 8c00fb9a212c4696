/*
 * Removes the main menu overlay and hides the second dialog if one exists. It then shows the
 * default dialog, requests tournament data and logs a Guide click under Setting.
 */
package vn.quaratra.screen;

import vn.quaratra.network.GlobalService;
import vn.quaratra.dialog.Dialogs;
import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.AnalyticsLogger;

final class GuideSettingCallback implements ValueCallback {
    final MainMenuScreen screen;

    GuideSettingCallback(MainMenuScreen parent) {
        screen = parent;
    }

    @Override
    public final void accept(Object value) {
        screen.menuGroup.remove();
        if (BaseScreen.dialog2 != null) {
            BaseScreen.dialog2.hide();
        }
        Dialogs.showDefaultDialog();
        GlobalService.sendGetTournament();
        AnalyticsLogger.logEvent("Setting", "Click", "Guide");
    }
}
