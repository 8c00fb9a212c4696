/*
 * Callback that opens the PokerTable bet dialog in mode 0 and writes a Poker log line each time it
 * is invoked.
 */
package vn.quaratra.poker;

import com.badlogic.gdx.Gdx;

import vn.me.engine.ui.ValueCallback;

final class AllInPanelListener implements ValueCallback {
	final PokerTable pokerTable;

	AllInPanelListener(PokerTable table) {
		pokerTable = table;
	}

	@Override
	public final void accept(Object value) {
		pokerTable.showBetDialog(0);
		Gdx.app.log("Poker", "to");
	}
}
