/*
 * Shows the default dialog, then sends a join-room request for the stored type and subtype with an
 * empty string; the accepted value is ignored.
 */
package vn.lanbevan.iwin;

import vn.quaratra.dialog.Dialogs;
import vn.quaratra.game.board.GameRequests;
import vn.me.engine.ui.ValueCallback;

final class ResultCallback implements ValueCallback {
    final byte type;
    final byte subtype;

    ResultCallback(byte type, byte subtype) {
        super();
        this.type = type;
        this.subtype = subtype;
    }

    @Override
    public final void accept(Object value) {
        Dialogs.showDefaultDialog();
        // The dialog is shown before the request is sent.
        GameRequests.sendJoinRoom(type, subtype, "");
    }
}
