package vn.quaratra.caro.game;

import vn.quaratra.network.GlobalService;
import vn.me.engine.net.Packet;
import vn.me.engine.ui.ValueCallback;

/**
 * When the option dialog triggers it, builds a packet of type 27 holding the room and table ids.
 * It reads them through the parent ConfirmCallback's screen and sends the packet. The callback
 * value is ignored.
 */
final class RoomRequestCallback implements ValueCallback {
    final ConfirmCallback parent;

    RoomRequestCallback(ConfirmCallback callback) {
        this.parent = callback;
    }

    @Override
    public final void accept(Object param) {
        byte roomId = this.parent.board.roomId;
        byte tableId = this.parent.board.tableId;
        Packet packet = new Packet(27);
        packet.writeByte2(roomId);
        packet.writeByte2(tableId);
        GlobalService.sendPacket(packet);
    }
}
