/*
 * Handles the yes button: sets the owning screen's currentSeat to -1, sends a move for its room
 * and table through CardPacketSender, then clears the dialogs.
 */
package vn.quaratra.chiabai;

import vn.quaratra.dialog.Dialogs;
import vn.me.engine.ui.ValueCallback;

final class ExitConfirmYesListener implements ValueCallback {
    final ExitConfirmListener owner;

    ExitConfirmYesListener(ExitConfirmListener owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object object) {
        ((TienLenScreen) this.owner.owner).currentSeat = -1;
        CardPacketSender.sendMove(((TienLenScreen) this.owner.owner).roomId, ((TienLenScreen) this.owner.owner).tableId);
        Dialogs.clearAllDialogs();
    }
}
