/*
 * Turns single taps on the board into selection and move requests. The tap is first mapped to a
 * cell, then one of three cases runs. With nothing selected, the piece checked in selectGroup
 * becomes the selection. A tap on one of the player's own pieces reselects it and notifies its
 * listener. Any other cell is matched against the moveHistory target list, and a hit on the
 * player's turn is reported to moveListener before the selection is cleared.
 */
package vn.quaratra.chess.board;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

final class BoardTapListener extends ActorGestureListener {
	ChessPiece origPiece;
    final ChessBoard board;

    BoardTapListener(ChessBoard board) {
        // Tap square half-size 30, tap-count interval 0.4 s, long-press 1.1 s and fling delay 0.15
        // s, in ActorGestureListener's constructor order.
        super(30.0F, 0.4F, 1.1F, 0.15F);
        this.board = board;
    }

    @Override
    public final void tap(InputEvent event, float localX, float localY, int count, int button) {
        if (count == 1) {
            // Taps at or past the last column's left edge clamp to cols - 1; e.g. cellSize 50,
            // cols 9: x 430 gives 8, x 125 gives 2.
            this.board.selCol = localX >= ((float) (this.board.cols - 1)) * this.board.getCellSize() ? this.board.cols - 1 : (int) (localX / this.board.getCellSize());
            this.board.selRow = localY >= ((float) (this.board.rows - 1)) * this.board.getCellSize() ? this.board.rows - 1 : (int) (localY / this.board.getCellSize());
            if (this.board.selectedPiece == null) {
                this.board.animating = false;
                this.board.selectedPiece = (ChessPiece) this.board.selectGroup.getChecked();
                return;
            }
            this.origPiece = this.board.getPieceAt(this.board.selRow, this.board.selCol);
            if (this.origPiece != null && this.origPiece.side == this.board.side) {
                this.board.reset();
                this.board.animating = false;
                this.board.selectedPiece = this.origPiece;
                this.origPiece.setChecked(true);
                if (this.origPiece.listener != null) {
                    this.origPiece.listener.accept(this.origPiece);
                }
            } else {
                int i = 0;
                while (true) {
                    if (i >= this.board.moveHistory.size) {
                        break;
                    } else if (this.board.moveHistory.get(i)[0] == this.board.selRow && this.board.moveHistory.get(i)[1] == this.board.selCol) {
                        if (this.board.moveListener != null && this.board.turn == this.board.side) {
                            // Reported as {fromRow, fromCol, toRow, toCol}, the selected piece's
                            // cell followed by the tapped target.
                            this.board.moveListener.accept(new int[]{this.board.selectedPiece.row, this.board.selectedPiece.col, this.board.selRow, this.board.selCol});
                        }
                        break;
                    } else {
                        i++;
                    }
                }
                this.board.reset();
            }
        }
    }
}
