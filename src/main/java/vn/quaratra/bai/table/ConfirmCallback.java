/*
 * Callback that ignores its argument and sends the room and table ids with flag byte 1 through
 * GlobalService.
 */
package vn.quaratra.bai.table;

import vn.quaratra.network.GlobalService;
import vn.me.engine.ui.ValueCallback;

final class ConfirmCallback implements ValueCallback {
	final CardTable						owner;
	ConfirmCallback(CardTable owner) {
		this.owner = owner;
	}

	@Override
	public final void accept(Object arg) {
		GlobalService.sendByteTriple(owner.roomId, owner.tableId, (byte) 1);
	}
}
