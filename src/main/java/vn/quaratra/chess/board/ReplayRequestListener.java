/*
 * Clears all dialogs, then sends sendPlayerStateReverse with state 36 for the screen's room and
 * table; the value argument is ignored.
 */
package vn.quaratra.chess.board;

import vn.quaratra.dialog.Dialogs;
import vn.quaratra.network.GlobalService;
import vn.me.engine.ui.ValueCallback;

final class ReplayRequestListener implements ValueCallback {

  final ChessScreen screen;

  ReplayRequestListener(ChessScreen screen) {
    this.screen = screen;
  }

  @Override
  public final void accept(Object value) {
    Dialogs.clearAllDialogs();
    GlobalService.sendPlayerStateReverse((byte) 36, screen.roomId, screen.tableId);
  }
}
