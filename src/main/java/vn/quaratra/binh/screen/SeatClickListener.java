/*
 * Callback that ignores its argument and forwards the seat number and player record it was created
 * with to the screen's onPlayerJoin.
 */
package vn.quaratra.binh.screen;

import vn.quaratra.models.UserLevelItem;
import vn.me.engine.ui.ValueCallback;

final class SeatClickListener implements ValueCallback {
    SeatClickListener(BinhScreen owner, int seat, UserLevelItem player) {
        this.owner = owner;
        this.seat = seat;
        this.player = player;
    }

    @Override
    public void accept(Object value) {
        owner.onPlayerJoin(seat, player);
    }

    final BinhScreen owner;
    final int seat;
    final UserLevelItem player;
}
