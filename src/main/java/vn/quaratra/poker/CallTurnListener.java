/*
 * Makes the same request as CallBetListener but reads the ids from an XiToTableScreen: action code
 * 3 with amount -1 for that screen's room and table, then a log line.
 */
package vn.quaratra.poker;

import com.badlogic.gdx.Gdx;

import vn.quaratra.network.GlobalService;
import vn.me.engine.ui.ValueCallback;

final class CallTurnListener implements ValueCallback {
    final XiToTableScreen screen;

    CallTurnListener(XiToTableScreen screen) {
        super();
        this.screen = screen;
    }

    @Override
    public final void accept(final Object value) {
        GlobalService.sendGameplayAction(this.screen.roomId, this.screen.tableId, ((byte)3), -1);
        Gdx.app.log("Poker", "theo");
    }
}
