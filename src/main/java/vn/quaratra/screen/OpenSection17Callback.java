/*
 * Shows the default dialog, then sends a get-info request for section 17 through GlobalService,
 * whatever value arrives.
 */
package vn.quaratra.screen;

import vn.quaratra.network.GlobalService;
import vn.quaratra.dialog.Dialogs;
import vn.me.engine.ui.ValueCallback;

final class OpenSection17Callback implements ValueCallback {
    final MainMenuScreen screen;

    OpenSection17Callback(MainMenuScreen parent) {
        screen = parent;
    }

    @Override
    public final void accept(Object value) {
        Dialogs.showDefaultDialog();
        GlobalService.sendGetInfo(17);
    }
}
