/*
 * Callback that ignores its payload and delegates to ChessScreen.resetSelection.
 */
package vn.quaratra.chess.board;

import vn.me.engine.ui.ValueCallback;

final class RefreshListener implements ValueCallback {

  final ChessScreen screen;

  RefreshListener(ChessScreen screen) {
    this.screen = screen;
  }

  @Override
  public final void accept(Object payload) {
    screen.resetSelection();
  }
}
