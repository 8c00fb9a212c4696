/*
 * Clears all dialogs, then sends sendPlayerStateReverse with state 31 and the screen's room and
 * table ids; the callback payload is not read.
 */
package vn.quaratra.chess.board;

import vn.quaratra.dialog.Dialogs;
import vn.quaratra.network.GlobalService;
import vn.me.engine.ui.ValueCallback;

final class DrawOfferListener implements ValueCallback {

  final ChessScreen screen;

  DrawOfferListener(ChessScreen screen) {
    this.screen = screen;
  }

  @Override
  public final void accept(Object payload) {
    Dialogs.clearAllDialogs();
    GlobalService.sendPlayerStateReverse((byte) 31, screen.roomId, screen.tableId);
  }
}
