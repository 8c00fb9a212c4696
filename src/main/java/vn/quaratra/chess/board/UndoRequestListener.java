/*
 * Clears all dialogs, then sends sendPlayerStateReverse with state 35 for the screen's room and
 * table; the payload goes unused.
 */
package vn.quaratra.chess.board;

import vn.quaratra.dialog.Dialogs;
import vn.quaratra.network.GlobalService;
import vn.me.engine.ui.ValueCallback;

final class UndoRequestListener implements ValueCallback {

  final ChessScreen screen;

  UndoRequestListener(ChessScreen screen) {
    this.screen = screen;
  }

  @Override
  public final void accept(Object payload) {
    Dialogs.clearAllDialogs();
    GlobalService.sendPlayerStateReverse((byte) 35, screen.roomId, screen.tableId);
  }
}
