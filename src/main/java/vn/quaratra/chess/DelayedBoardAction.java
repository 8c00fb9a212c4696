/*
 * A scene2d action that holds a move's row, columns and code and applies it through the screen's
 * doMove the first time it runs.
 */
package vn.quaratra.chess;

import com.badlogic.gdx.scenes.scene2d.Action;

final class DelayedBoardAction extends Action {
    final int row;
    final byte fromCol;
    final byte toCol;
    final int code;
    final ChessScreen screen;

    DelayedBoardAction(ChessScreen chessScreen, int rowValue, byte fromColValue, byte toColValue, int codeValue) {
        this.screen = chessScreen;
        this.row = rowValue;
        this.fromCol = fromColValue;
        this.toCol = toColValue;
        this.code = codeValue;
    }

    @Override
    public final boolean act(float delta) {
        this.screen.doMove(this.row, this.fromCol, this.toCol, this.code);
        // Returning true completes the action after one step, so the move is applied once.
        return true;
    }
}
