/*
 * Callback that ignores its argument and shows notice text 376 through Dialogs.showNotice whenever
 * it runs.
 */
package vn.quaratra.network;

import vn.quaratra.dialog.Dialogs;
import vn.quaratra.screen.LocalizedStrings;
import vn.me.engine.ui.ValueCallback;

final class ErrorDialogStep implements ValueCallback {
    private GlobalMessageHandler owner;

    ErrorDialogStep(GlobalMessageHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object p1) {
        Dialogs.showNotice(LocalizedStrings.getText(376));
    }
}
