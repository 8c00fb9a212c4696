/*
 * Sends packet 11 for the player shown in the widget, then hides the quick menu. The room and
 * table ids come from GameController.currentScreen, not from the stored screen.
 */
package vn.quaratra.game.screen;

import com.badlogic.gdx.Gdx;

import vn.quaratra.network.GlobalService;
import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GameController;
import vn.me.engine.net.Packet;

final class KickListener implements ValueCallback {
    final BoardScreen screen;
    final PlayerWidget item;

    KickListener(BoardScreen boardScreen, PlayerWidget widget) {
        screen = boardScreen;
        item = widget;
    }

    @Override
    public final void accept(Object value) {
        Gdx.app.log("Game Screen", "kick");
        byte roomId = GameController.currentScreen.roomId;
        byte tableId = GameController.currentScreen.tableId;
        int rank = item.getPlayer().rank;
        Packet packet = new Packet(11);
        // The packet body is written in this fixed order: room byte, table byte, then the player's
        // rank.
        packet.writeByte2(roomId);
        packet.writeByte2(tableId);
        packet.writeInt2(rank);
        GlobalService.sendPacket(packet);
        BoardScreen screen = this.screen;
        BoardScreen.hideQuickMenu(item);
    }
}
