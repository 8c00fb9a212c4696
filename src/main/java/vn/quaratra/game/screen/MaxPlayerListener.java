/*
 * Sends the chosen seat limit. The selected row text is parsed as an int, logged, and written into
 * packet 56 after the room and table ids.
 */
package vn.quaratra.game.screen;

import com.badlogic.gdx.Gdx;

import vn.quaratra.network.GlobalService;
import vn.me.engine.net.Packet;
import vn.me.engine.ui.ValueCallback;

final class MaxPlayerListener implements ValueCallback {
    final BoardScreen screen;

    MaxPlayerListener(BoardScreen boardScreen) {
        screen = boardScreen;
    }

    @Override
    public final void accept(Object value) {
        // Non-numeric input is caught: nothing is sent and playerCount stays unchanged.
        try {
            int maxPlayers = Integer.parseInt(screen.playerCountRow.getSelectedText());
            byte roomId = screen.roomId;
            byte tableId = screen.tableId;
            Gdx.app.log("Game Screen", "Set max player: " + maxPlayers);
            Packet packet = new Packet(56);
            packet.writeByte2(roomId);
            packet.writeByte2(tableId);
            packet.writeByte2(maxPlayers);
            GlobalService.sendPacket(packet);
            // playerCount changes only after parsing succeeds and the packet is sent. For example,
            // selecting "4" sets it to 4.
            screen.playerCount = maxPlayers;
        } catch (Exception ex) {
        }
    }
}
