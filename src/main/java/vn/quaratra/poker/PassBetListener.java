/*
 * Callback bound to a PokerTable that passes its room and table ids with action code 4 and amount
 * -1 to GlobalService.sendGameplayAction, then logs.
 */
package vn.quaratra.poker;

import com.badlogic.gdx.Gdx;

import vn.quaratra.network.GlobalService;
import vn.me.engine.ui.ValueCallback;

final class PassBetListener implements ValueCallback {
	final PokerTable pokerTable;

	PassBetListener(PokerTable table) {
		pokerTable = table;
	}

	@Override
	public final void accept(Object value) {
		GlobalService.sendGameplayAction(pokerTable.roomId, pokerTable.tableId, (byte) 4, -1);
		Gdx.app.log("Poker", "Bo luot to");
	}
}
