/*
 * Callback that counts players with a rank of zero or above and leaves the board only when both
 * that count and playerCount are zero; otherwise it just flags a pending leave.
 */
package vn.quaratra.poker;

import vn.me.engine.ui.ValueCallback;

final class SeatCountCheckAltListener implements ValueCallback {
    final XiToTableScreen screen;

    SeatCountCheckAltListener(XiToTableScreen screen) {
        super();
        this.screen = screen;
    }

    @Override
    public final void accept(final Object value) {
        int seatedCount = 0;
        int index = 0;
        while(index < this.screen.players.size) {
            // Null slots and negative ranks are skipped, so empty seats add nothing to the count.
            if((this.screen.players.get(index) != null) && (this.screen.players.get(index).rank >= 0)) {
                ++seatedCount;
            }

            ++index;
        }

        // Leave right away only when nobody is playing or seated; otherwise defer
        if((this.screen.playerCount > 0) || (seatedCount > 0)) {
            this.screen.leaveRequested = true;
            return;
        }

        this.screen.leaveBoard();
    }
}
