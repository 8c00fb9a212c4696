/*
 * Shows a notice for one seat and, when that seat equals the current user's rank, stores delta in
 * roundCounter. If the screen is already waiting, the counter is settled at once, positive to
 * onWin and negative to onLose, each after zeroing it; otherwise ShowResultListener settles it
 * later. Example: delta -200 while waiting gives 0 and onLose.
 */
package vn.quaratra.chiabai;

import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GameController;

final class TableStateListener implements ValueCallback {
    final TienLenScreen owner;
    final int seatIndex;
    final int delta;
    final String status;

    TableStateListener(TienLenScreen owner, int seatIndex, int delta, String status) {
        this.owner = owner;
        this.seatIndex = seatIndex;
        this.delta = delta;
        this.status = status;
    }

    @Override
    public final void accept(Object object) {
        ((TienLenScreen) this.owner).showNotice(this.seatIndex, this.delta, this.status);
        if (this.seatIndex == GameController.currentUser.rank) {
            ((TienLenScreen) this.owner).roundCounter = this.delta;
            if (((TienLenScreen) this.owner).isWaiting) {
                if (((TienLenScreen) this.owner).roundCounter > 0) {
                    ((TienLenScreen) this.owner).roundCounter = 0;
                    ((TienLenScreen) this.owner).onWin();
                } else if (((TienLenScreen) this.owner).roundCounter < 0) {
                    ((TienLenScreen) this.owner).roundCounter = 0;
                    ((TienLenScreen) this.owner).onLose();
                }
            }
        }
    }
}
