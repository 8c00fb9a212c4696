/*
 * Handles the password dialog's submit. It hides the dialog held by the opener, sends the room id,
 * table id and entered text in packet 18, then shows a confirmation message.
 */
package vn.quaratra.game.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;

import vn.quaratra.network.GlobalService;
import vn.quaratra.screen.LocalizedStrings;
import vn.quaratra.dialog.Dialogs;
import vn.me.engine.net.Packet;
import vn.me.engine.ui.ValueCallback;

final class PasswordSubmitListener implements ValueCallback {
    final PasswordDialogOpener owner;

    PasswordSubmitListener(PasswordDialogOpener opener) {
        owner = opener;
    }

    @Override
    public final void accept(Object value) {
        // A null value returns before hide, so the dialog stays open and nothing is sent.
        if (value == null)
            return;
        owner.dialog.hide();
        // The value must be a TextField. A null text is sent as an empty string, not skipped.
        String text = ((TextField) value).getText();
        byte roomId = owner.screen.roomId;
        byte tableId = owner.screen.tableId;
        if (text == null)
            text = "";
        // The log line prints a fixed mask, never the entered text.
        Gdx.app.log("Set password", "***");
        Packet packet = new Packet(18);
        packet.writeByte2(roomId);
        packet.writeByte2(tableId);
        packet.writeString(text);
        GlobalService.sendPacket(packet);
        Dialogs.showMessageWithButton(LocalizedStrings.getText(327), null);
    }
}
