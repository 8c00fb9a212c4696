package vn.quaratra.liengtable.ui;

import vn.me.engine.ui.ValueCallback;

/**
 * Counts entries that are non-null with a non-negative rank. The table closes only when none
 * remain, so an empty list closes it.
 */
final class RoundEndCheckListener implements ValueCallback {
    final BetPanel table;

    RoundEndCheckListener(BetPanel paramPlayScreen) {
        table = paramPlayScreen;
    }

    @Override
    public final void accept(Object paramObject) {
        int nPlayerCount= 0;
        for (int i = 0; i < table.players.size; ++i) {
            if (table.players.get(i) == null || table.players.get(i).rank < 0) {
                continue;
            }
            ++nPlayerCount;
        }

        if(nPlayerCount <= 0) {
            table.leaveBoard();
        }


    }
}
