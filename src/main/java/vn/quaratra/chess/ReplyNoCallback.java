/*
 * Answers no through ReplySender with the screen's room and table, then closes dialogs through
 * Dialogs.clearAllDialogs.
 */
package vn.quaratra.chess;

import vn.quaratra.dialog.Dialogs;
import vn.me.engine.ui.ValueCallback;

final class ReplyNoCallback implements ValueCallback {
    final ChessScreen screen;

    ReplyNoCallback(ChessScreen chessScreen) {
        this.screen = chessScreen;
    }

    @Override
    public final void accept(Object value) {
        ReplySender.sendReply(this.screen.roomId, this.screen.tableId, false);
        Dialogs.clearAllDialogs();
    }
}
