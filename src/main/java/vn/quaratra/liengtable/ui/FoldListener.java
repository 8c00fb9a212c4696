/*
 * A callback for folding: it sends the fold command for the panel's room and table, resets the
 * local player's seat found by rank, clears the footer controls and logs the action.
 */
package vn.quaratra.liengtable.ui;

import com.badlogic.gdx.Gdx;

import vn.me.engine.ui.ValueCallback;

final class FoldListener implements ValueCallback {
    final BetPanel table;

    FoldListener(BetPanel paramPlayScreen) {
        table = paramPlayScreen;
    }

    @Override
    public final void accept(Object paramObject) {
        GameCommands.sendFold(table.roomId, table.tableId);
        table.findSeatByPlayer(table.ownerPlayer.rank).reset();
        table.footerTable.clearChildren();
        Gdx.app.log("Liêng", "Úp bỏ");
    }
}
