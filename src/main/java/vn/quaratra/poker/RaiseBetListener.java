/*
 * On invocation it requests action code 5 for the screen's room and table with a fixed amount of
 * -1 rather than a slider value, then logs.
 */
package vn.quaratra.poker;

import com.badlogic.gdx.Gdx;

import vn.quaratra.network.GlobalService;
import vn.me.engine.ui.ValueCallback;

final class RaiseBetListener implements ValueCallback {
    final XiToTableScreen screen;

    RaiseBetListener(XiToTableScreen screen) {
        super();
        this.screen = screen;
    }

    @Override
    public final void accept(final Object value) {
        GlobalService.sendGameplayAction(this.screen.roomId, this.screen.tableId, ((byte)5), -1);
        Gdx.app.log("Poker", "Up bo");
    }
}
