/*
 * Callback that opens the PokerTable bet dialog in mode 1 and logs, as AllInPanelListener does
 * with mode 0.
 */
package vn.quaratra.poker;

import com.badlogic.gdx.Gdx;

import vn.me.engine.ui.ValueCallback;

final class RaisePanelListener implements ValueCallback {
	final PokerTable pokerTable;

	RaisePanelListener(PokerTable table) {
		pokerTable = table;
	}

	@Override
	public final void accept(Object value) {
		pokerTable.showBetDialog(1);
		Gdx.app.log("Poker", "nang");
	}
}
