/*
 * A callback for skipping a raise turn: it sends command 14 for the panel's room and table, resets
 * the local player's seat found by rank, clears the footer controls and logs the action.
 */
package vn.quaratra.liengtable.ui;

import com.badlogic.gdx.Gdx;

import vn.me.engine.ui.ValueCallback;

final class SkipListener implements ValueCallback {
    final BetPanel table;

    SkipListener(BetPanel paramPlayScreen) {
        table = paramPlayScreen;
    }

    @Override
    public final void accept(Object paramObject) {
        GameCommands.sendSkip(table.roomId, table.tableId);
        table.findSeatByPlayer(table.ownerPlayer.rank).reset();
        table.footerTable.clearChildren();
        Gdx.app.log("Liêng", "Bỏ lượt tố");
    }
}
