/*
 * Scene2d action that holds eleven move values and forwards them unchanged, in constructor order,
 * to ChessScreen.performMoveResult when the stage runs it.
 */
package vn.quaratra.chess.board;

import com.badlogic.gdx.scenes.scene2d.Action;

final class BoardSyncAction extends Action {

  final ChessScreen screen;
  final byte startCol, startRow;
  final byte endCol, endRow;
  final byte captureCol, captureRow;
  final byte extraCol, extraRow;
  final byte secondCol, secondRow;
  final int moveType;

  BoardSyncAction(
      ChessScreen screen,
      byte startCol,
      byte startRow,
      byte endCol,
      byte endRow,
      byte captureCol,
      byte captureRow,
      byte extraCol,
      byte extraRow,
      byte secondCol,
      byte secondRow,
      int moveType) {
    this.screen = screen;
    this.startCol = startCol;
    this.startRow = startRow;
    this.endCol = endCol;
    this.endRow = endRow;
    this.captureCol = captureCol;
    this.captureRow = captureRow;
    this.extraCol = extraCol;
    this.extraRow = extraRow;
    this.secondCol = secondCol;
    this.secondRow = secondRow;
    this.moveType = moveType;
  }

  @Override
  public final boolean act(float delta) {
    // Returning true tells scene2d the action is finished, so the forward happens once, on the
    // first act call, and delta is not used.
    screen.performMoveResult(
        startCol, startRow, endCol, endRow, captureCol, captureRow, extraCol, extraRow, secondCol, secondRow, moveType);
    return true;
  }
}
