/*
 * Runs when the invitation dialog is declined. It sends packet 1302 carrying the code taken from
 * the invitation.
 */
package vn.quaratra.game.board;

import vn.quaratra.network.GlobalService;
import vn.me.engine.net.Packet;
import vn.me.engine.ui.ValueCallback;

final class SendRequestCallback implements ValueCallback {

	final BoardController owner;
	final int value;

	SendRequestCallback(BoardController owner, int value) {
		this.owner = owner;
		this.value = value;
	}

	@Override
	public final void accept(Object value) {
		// The parameter shadows the field, so this.value is needed to read the stored code; the
		// dialog's value is ignored.
		int code = this.value;
		Packet packet = new Packet(1302);
		packet.writeInt2(code);
		GlobalService.sendPacket(packet);
	}
}
