/*
 * Sends a type 108 packet built from the owning screen's room and table bytes, the sub-command
 * byte 3 and the current user's rank as an int, through GlobalService; the callback argument is
 * ignored.
 */
package vn.quaratra.chiabai;

import vn.quaratra.network.GlobalService;
import vn.me.engine.net.Packet;
import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GameController;

final class SendSubcommandThreeListener implements ValueCallback {
    final TienLenScreen owner;

    SendSubcommandThreeListener(TienLenScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object object) {
        byte room = ((TienLenScreen) this.owner).roomId;
        byte table = ((TienLenScreen) this.owner).tableId;
        Packet packet = new Packet(108);
        packet.writeByte2(room);
        packet.writeByte2(table);
        packet.writeByte2(3);
        packet.writeInt2(GameController.currentUser.rank);
        GlobalService.sendPacket(packet);
    }
}
