/*
 * A confirmation callback made by WatchListener. When it is accepted, it logs and sends command 5
 * with no int argument, reading room and table through that listener's panel.
 */
package vn.quaratra.liengtable.ui;

import com.badlogic.gdx.Gdx;

import vn.me.engine.ui.ValueCallback;

final class WatchConfirmListener implements ValueCallback {
    final WatchListener watchListener;

    WatchConfirmListener(WatchListener paramWatchListener) {
        watchListener = paramWatchListener;
    }

    @Override
    public final void accept(Object paramObject) {
        Gdx.app.log("Liêng", "Click Ngồi xem");
        GameCommands.sendAction(watchListener.table.roomId, watchListener.table.tableId, (byte) 5, -1);
    }
}
