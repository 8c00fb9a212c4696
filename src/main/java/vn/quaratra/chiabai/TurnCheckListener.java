/*
 * Refreshes the screen's info label only when its currentSeat equals the current user's rank;
 * otherwise it does nothing.
 */
package vn.quaratra.chiabai;

import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GameController;

final class TurnCheckListener implements ValueCallback {
    final TienLenScreen owner;

    TurnCheckListener(TienLenScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object object) {
        if (((TienLenScreen) this.owner).currentSeat == GameController.currentUser.rank) {
            ((TienLenScreen) this.owner).updateInfoLabel();
        }
    }
}
