/*
 * Runs when a move finishes, updating shared ChessBoard fields toRow2, toCol2, grid and moved,
 * then notifying board.winListener.
 */
package vn.quaratra.chess.board;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.quaratra.client.SoundManager.SoundEffect;
import vn.lanbevan.iwin.GameController;

/**
 * Scene2d action that completes a move in one call. It stores the destination square for the
 * last-move highlight. In game type 20 it also reveals the moved piece and plays that piece's sound.
 */
final class MoveAnimationAction extends Action {

  final ChessBoard board;
  final int fromX, fromY;
  final int pieceType;
  final ChessPiece target;

  MoveAnimationAction(ChessBoard board, int fromX, int fromY, int pieceType, ChessPiece target) {
    this.board = board;
    this.fromX = fromX;
    this.fromY = fromY;
    this.pieceType = pieceType;
    this.target = target;
  }

  @Override
  public final boolean act(float delta) {
    board.toRow2 = fromX;
    board.toCol2 = fromY;
    // A pieceType of -1 skips the reveal; outside game type 20 the target piece and grid are left
    // unchanged here.
    if (pieceType != -1 && GameController.gameType == 20) {
      target.setPiece(pieceType, target.side);
      // Grid cells encode side times 10 plus type: side 1 revealing type 4 writes 14.
      board.grid[fromX][fromY] = target.side * 10 + pieceType;
      switch (pieceType) {
        case 2:
          GameController.recordEvent(SoundEffect.CO_SI);
          break;
        case 3:
          GameController.recordEvent(SoundEffect.CO_TUONG);
          break;
        case 4:
          GameController.recordEvent(SoundEffect.CO_MA);
          break;
        case 5:
          GameController.recordEvent(SoundEffect.CO_XE);
          break;
        case 6:
          GameController.recordEvent(SoundEffect.CO_PHAO);
          break;
        case 7:
          GameController.recordEvent(SoundEffect.CO_CHOT);
          break;
        default:
          break;
      }
    }
    // moved is cleared after reset, and winListener runs last so it sees the finished board state.
    board.reset();
    board.moved = false;
    if (board.winListener != null) board.winListener.accept(null);
    // Returning true ends the action after this single call.
    return true;
  }
}
