/*
 * One-shot action that runs board.animateCapture(from, to) when the move sequence reaches it; from
 * is the captured piece and to is the moving one.
 */
package vn.quaratra.chess.board;

import com.badlogic.gdx.scenes.scene2d.Action;

final class MovePieceAction extends Action {
	final ChessPiece from;
    final ChessPiece to;
    final ChessBoard board;

    MovePieceAction(ChessBoard board, ChessPiece from, ChessPiece to) {
        super();
        this.board = board;
        this.from = from;
        this.to = to;
    }

    @Override
    public final boolean act(float delta) {
        this.board.animateCapture(this.from, this.to);
        return true;
    }
}
