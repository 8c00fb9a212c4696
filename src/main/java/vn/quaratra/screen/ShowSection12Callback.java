/*
 * Action of the More screen's first button: shows the default dialog, then requests info section
 * 12 through GlobalService.
 */
package vn.quaratra.screen;

import vn.quaratra.network.GlobalService;
import vn.quaratra.dialog.Dialogs;
import vn.me.engine.ui.ValueCallback;

final class ShowSection12Callback implements ValueCallback {

    final MoreScreen moreScreen;

    ShowSection12Callback(MoreScreen mScreen) {
        this.moreScreen = mScreen;
    }

    @Override
    public final void accept(Object value) {
        Dialogs.showDefaultDialog();
        GlobalService.sendGetInfo(12);
    }

}
