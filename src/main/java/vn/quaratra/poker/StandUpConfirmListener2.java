/*
 * Accept callback for StandUpListener's dialog: logs, then requests action code 30 for the room
 * and table of the screen it reaches through the parent listener.
 */
package vn.quaratra.poker;

import com.badlogic.gdx.Gdx;

import vn.quaratra.network.GlobalService;
import vn.me.engine.ui.ValueCallback;

final class StandUpConfirmListener2 implements ValueCallback {
    final StandUpListener parent;

    StandUpConfirmListener2(StandUpListener parent) {
        super();
        this.parent = parent;
    }

    @Override
    public final void accept(final Object value) {
        Gdx.app.log("Poker", "dung len");
        GlobalService.sendGameplayAction(this.parent.screen.roomId, this.parent.screen.tableId, ((byte)30), -1);
    }
}
