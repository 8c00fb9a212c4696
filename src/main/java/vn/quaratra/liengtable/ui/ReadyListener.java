/*
 * A callback that sends command 1 for this room and table, with the panel's current level as its
 * int argument.
 */
package vn.quaratra.liengtable.ui;

import vn.me.engine.ui.ValueCallback;

final class ReadyListener implements ValueCallback {

	final BetPanel table;

	ReadyListener(BetPanel paramPlayScreen) {
		table = paramPlayScreen;
	}

	@Override
	public final void accept(Object paramObject) {
		GameCommands.sendAction(table.roomId, table.tableId, (byte) 1,
				table.getCurrentLevel());
	}
}
