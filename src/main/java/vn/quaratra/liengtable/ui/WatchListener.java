/*
 * A watch button callback. If the local player is absent or no game is in progress, it sends
 * command 5 at once. Otherwise it first shows an option dialog with localized text 88 and leaves
 * the send to WatchConfirmListener, so a player mid-game must confirm first.
 */
package vn.quaratra.liengtable.ui;

import com.badlogic.gdx.Gdx;

import vn.quaratra.screen.LocalizedStrings;
import vn.quaratra.dialog.Dialogs;
import vn.me.engine.ui.ValueCallback;

final class WatchListener implements ValueCallback {
    final BetPanel table;

    WatchListener(BetPanel paramPlayScreen) {
        table = paramPlayScreen;
    }

    @Override
    public final void accept(Object paramObject) {
        if (table.ownerAbsent || !table.isPlaying) {
            Gdx.app.log("Liêng", "Click Ngồi xem");
            GameCommands.sendAction(table.roomId, table.tableId, (byte) 5, -1);
        } else {
            Dialogs.showOptionDialog(LocalizedStrings.getText(88), new WatchConfirmListener(this), null, false);
        }

    }

}
