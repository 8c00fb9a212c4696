/*
 * A callback that makes the panel leave the board each time it is invoked, ignoring the value
 * passed to accept.
 */
package vn.quaratra.liengtable.ui;

import vn.me.engine.ui.ValueCallback;

final class EndRoundListener implements ValueCallback {

    final BetPanel table;

    EndRoundListener(BetPanel paramPlayScreen) {
        table = paramPlayScreen;
    }

    @Override
    public final void accept(Object paramObject) {
        table.leaveBoard();
    }
}
