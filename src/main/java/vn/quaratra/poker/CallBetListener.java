package vn.quaratra.poker;

import com.badlogic.gdx.Gdx;

import vn.quaratra.game.board.GameRequests;
import vn.me.engine.ui.ValueCallback;

final class CallBetListener implements ValueCallback {
	final PokerTable pokerTable;

	CallBetListener(PokerTable table) {
		pokerTable = table;
	}

	@Override
	public final void accept(Object value) {
		// Sends action 3 without confirmation; the amount argument is passed as -1.
		GameRequests.sendBoardAction(pokerTable.roomId, pokerTable.tableId, (byte) 3, -1, -1);
		Gdx.app.log("Poker", "theo");
	}
}
