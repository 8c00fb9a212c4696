/*
 * Sends sendPlayerStateReverse with state 30 for the screen's room and table unless board.moved is
 * set; dialogs are not touched.
 */
package vn.quaratra.chess.board;

import vn.quaratra.network.GlobalService;
import vn.me.engine.ui.ValueCallback;

final class ResignListener implements ValueCallback {

  final ChessScreen screen;

  ResignListener(ChessScreen screen) {
    this.screen = screen;
  }

  @Override
  public final void accept(Object payload) {
    if (screen.board.moved) return;
    GlobalService.sendPlayerStateReverse((byte) 30, screen.roomId, screen.tableId);
  }
}
