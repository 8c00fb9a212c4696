package vn.quaratra.screen;

import vn.quaratra.network.GlobalService;
import vn.quaratra.dialog.Dialogs;
import vn.me.engine.ui.ValueCallback;

/** Closes the pending popup and open dialogs, then requests info of type 1. */
final class ClosePendingPopupCallback implements ValueCallback {
    @Override
    public final void accept(Object o) {
        // Hides the popup only while it is still attached; the reference itself stays set.
        if (BaseScreen.pendingPopup != null && BaseScreen.pendingPopup.hasParent()) {
            BaseScreen.pendingPopup.hide();
        }
        // Closes every other dialog too, before asking for info.
        Dialogs.clearAllDialogs();
        GlobalService.sendGetInfo(1);
    }
}
