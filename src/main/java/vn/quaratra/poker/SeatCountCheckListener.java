/*
 * Tallies players whose rank is non-negative; if there is any such player or playerCount is
 * positive it sets leaveRequested and returns, else it calls leaveBoard.
 */
package vn.quaratra.poker;

import vn.me.engine.ui.ValueCallback;

final class SeatCountCheckListener implements ValueCallback {
    final XiToTableScreen screen;

    SeatCountCheckListener(XiToTableScreen screen) {
        super();
        this.screen = screen;
    }

    @Override
    public final void accept(final Object value) {
        int seatedCount = 0;
        int index = 0;
        while(index < this.screen.players.size) {
            // For entries holding null, a player with rank -1 and a player with rank 2, only the
            // rank 2 entry adds to seatedCount.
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
