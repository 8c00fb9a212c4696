/*
 * Callback that shows the default dialog, then sends through GlobalService a type 47 packet
 * holding the screen's room id, table id and the constant 25, each written with writeByte2.
 */
package vn.quaratra.binh.screen;

import vn.quaratra.network.GlobalService;
import vn.quaratra.dialog.Dialogs;
import vn.me.engine.net.Packet;
import vn.me.engine.ui.ValueCallback;

final class SendPlayingPacketListener implements ValueCallback {
    SendPlayingPacketListener(BinhScreen table) {
        this.table = table;
    }

    @Override
    public void accept(Object value) {
        Dialogs.showDefaultDialog();
        byte roomId = table.roomId;
        byte tableId = table.tableId;
        Packet packet = new Packet(47);
        packet.writeByte2(roomId);
        packet.writeByte2(tableId);
        packet.writeByte2(25);
        GlobalService.sendPacket(packet);
    }

    final BinhScreen table;
}
