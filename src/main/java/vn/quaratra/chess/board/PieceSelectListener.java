/*
 * Accepts a tapped piece only when the screen is active and the piece's side has the turn, storing
 * recordMove's result in board.moveHistory; otherwise the piece is unchecked.
 */
package vn.quaratra.chess.board;

import vn.me.engine.ui.ValueCallback;

final class PieceSelectListener implements ValueCallback {

  final ChessScreen screen;

  PieceSelectListener(ChessScreen screen) {
    this.screen = screen;
  }

  @Override
  public final void accept(Object payload) {
    final ChessPiece piece = (ChessPiece) payload;
    if (screen.active && piece.side == screen.board.turn) {
      screen.board.moveHistory = screen.recordMove(piece, screen.board.turn);
    } else {
      piece.setChecked(false);
    }
  }
}
