/*
 * Sends sendPlayerDraw with value 0 for the screen's room and table, but does nothing while
 * board.moved is set.
 */
package vn.quaratra.chess.board;

import vn.quaratra.network.GlobalService;
import vn.me.engine.ui.ValueCallback;

final class ReadyListener implements ValueCallback {

  final ChessScreen screen;

  ReadyListener(ChessScreen screen) {
    this.screen = screen;
  }

  @Override
  public final void accept(Object payload) {
    if (screen.board.moved) return;
    GlobalService.sendPlayerDraw(screen.roomId, screen.tableId, (byte) 0);
  }
}
