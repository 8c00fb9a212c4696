/*
 * Two-way callback where accepting shows text 898 with the false flag and rejecting does nothing
 * at all.
 */
package vn.quaratra.network;

import vn.quaratra.dialog.Dialogs;
import vn.quaratra.screen.LocalizedStrings;
import vn.me.engine.ui.DualCallback;

final class DismissStep implements DualCallback {
    private GlobalLogicHandler owner;

    DismissStep(GlobalLogicHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void onAccept(Object p1) {
        Dialogs.showMessage(LocalizedStrings.getText(898), false);
    }

    @Override
    public final void onReject(Object p1) {
    }
}
