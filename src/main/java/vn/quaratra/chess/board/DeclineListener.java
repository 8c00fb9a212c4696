/*
 * Dialog callback that clears all dialogs, then sends sendPlayerDraw with value -1 for the
 * screen's room and table; the payload is unused.
 */
package vn.quaratra.chess.board;

import vn.quaratra.dialog.Dialogs;
import vn.quaratra.network.GlobalService;
import vn.me.engine.ui.ValueCallback;

final class DeclineListener implements ValueCallback {

  final ChessScreen screen;

  DeclineListener(ChessScreen screen) {
    this.screen = screen;
  }

  @Override
  public final void accept(Object payload) {
    Dialogs.clearAllDialogs();
    GlobalService.sendPlayerDraw(screen.roomId, screen.tableId, (byte) -1);
  }
}
