/*
 * XiToTableScreen counterpart of PassBetListener: on any invocation it requests action code 4 with
 * amount -1 for the screen's room and table and logs it.
 */
package vn.quaratra.poker;

import com.badlogic.gdx.Gdx;

import vn.quaratra.network.GlobalService;
import vn.me.engine.ui.ValueCallback;

final class PassTurnListener implements ValueCallback {
    final XiToTableScreen screen;

    PassTurnListener(XiToTableScreen screen) {
        super();
        this.screen = screen;
    }

    @Override
    public final void accept(final Object value) {
        GlobalService.sendGameplayAction(this.screen.roomId, this.screen.tableId, ((byte)4), -1);
        Gdx.app.log("Poker", "Bo luot to");
    }
}
