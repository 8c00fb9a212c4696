/*
 * Sends the chosen move unless the screen is inactive or board.moved is set.
 */
package vn.quaratra.chess.board;

import vn.quaratra.network.GlobalService;
import vn.me.engine.ui.ValueCallback;

final class MoveSendListener implements ValueCallback {

  final ChessScreen screen;

  MoveSendListener(ChessScreen screen) {
    this.screen = screen;
  }

  @Override
  public final void accept(Object payload) {
    if (!screen.active || screen.board.moved) return;
    final int[] m = (int[]) payload;
    // Payload is four ints; each pair is swapped when sent, so {a,b,c,d} goes out as b,a,d,c.
    GlobalService.sendPlayerMove(
        screen.roomId, screen.tableId, (byte) m[1], (byte) m[0], (byte) m[3], (byte) m[2]);
  }
}
