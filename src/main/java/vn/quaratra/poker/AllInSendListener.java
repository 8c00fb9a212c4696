/*
 * Callback that, on any invocation, passes the table's room and table ids with action code 6 and
 * amount -1 to GlobalService.sendGameplayAction, then logs.
 */
package vn.quaratra.poker;

import com.badlogic.gdx.Gdx;

import vn.quaratra.network.GlobalService;
import vn.me.engine.ui.ValueCallback;

final class AllInSendListener implements ValueCallback {
	final PokerTable pokerTable;

	AllInSendListener(PokerTable table) {
		pokerTable = table;
	}

	@Override
	public final void accept(Object value) {
		GlobalService.sendGameplayAction(pokerTable.roomId, pokerTable.tableId, (byte) 6, -1);
		Gdx.app.log("Poker", "to het");
	}
}
