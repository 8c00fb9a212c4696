package vn.quaratra.screen;

import vn.quaratra.dialog.Dialogs;
import vn.me.engine.ui.ValueCallback;

/** Opens the two-option popup (Facebook and a second choice) and keeps it as the pending popup. */
final class OpenDialogCallback implements ValueCallback {
    @Override
    public final void accept(Object o) {
        // Callbacks pair with labels by index: "Facebook" runs rewardListener, text 309 runs
        // resetListener.
        ValueCallback[] callbacks = new ValueCallback[]{BaseScreen.rewardListener, BaseScreen.resetListener};
        String[] labels = new String[]{"Facebook", LocalizedStrings.getText(309)};
        // Stored so ClosePendingPopupCallback can hide it later.
        BaseScreen.pendingPopup = Dialogs.showMultiFieldDialog(LocalizedStrings.getText(350), labels, callbacks);
    }
}
