/*
 * Takes an Object[] of an Integer flag and a NumberedItem. A null item shows message 332 and
 * leaves the money dialog open. Otherwise it gathers recipients, sends packet 101 with the item id
 * and those recipients, and removes the dialog. A nonzero flag picks every player's rank in the
 * current screen; zero picks the dialog's selected index.
 */
package vn.quaratra.game.screen;

import com.badlogic.gdx.utils.Array;

import vn.quaratra.models.NumberedItem;
import vn.quaratra.network.GlobalService;
import vn.quaratra.screen.LocalizedStrings;
import vn.quaratra.dialog.Dialogs;
import vn.me.engine.net.Packet;
import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GameController;

final class SendSelectionCallback
implements ValueCallback {
    SendSelectionCallback() {
    }

    @Override
    public final void accept(Object object) {
        // The two slots must hold an Integer and a NumberedItem; any other shape throws
        // ClassCastException.
        int n2 = (Integer)((Object[])object)[0];
        NumberedItem numberedItem = (NumberedItem)((Object[])object)[1];
        if (numberedItem != null) {
            Array array = new Array();
            if (n2 != 0) {
                // Every player in the room, last one first.
                int n3 = GameController.currentScreen.players.size - 1;
                while (n3 >= 0) {
                    array.add(GameController.currentScreen.players.get((int)n3).rank);
                    --n3;
                }
            } else if (BoardScreen.moneyDialog.selectedIndex >= 0) {
                array.add(BoardScreen.moneyDialog.selectedIndex);
            }
            // Nothing is sent when there are no recipients, e.g. flag 0 with no selection, but the
            // dialog is still removed.
            if (array.size > 0) {
                byte by2 = GameController.currentScreen.roomId;
                byte by3 = GameController.currentScreen.tableId;
                int n4 = numberedItem.id;
                Packet packet = new Packet(101);
                // The packet holds subtype 7, the room and table bytes, the item id, then one int
                // per recipient.
                packet.writeByte2(7);
                packet.writeByte2(by2);
                packet.writeByte2(by3);
                packet.writeInt2(n4);
                int n5 = 0;
                while (n5 < array.size) {
                    // Negative entries are skipped, so the packet may hold fewer ints than the
                    // list has entries.
                    if ((Integer)array.get(n5) >= 0) {
                        packet.writeInt2((Integer)array.get(n5));
                    }
                    ++n5;
                }
                GlobalService.sendPacket(packet);
            }
            // Removed whether or not a packet went out.
            BoardScreen.moneyDialog.remove();
            return;
        }
        Dialogs.showMessage(LocalizedStrings.getText(332), true);
    }
}
