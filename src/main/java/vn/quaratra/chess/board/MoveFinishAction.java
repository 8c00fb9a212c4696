/*
 * Last step of a piece's slide: on its first act it plays the move sound, snaps the piece to the
 * destination cell, updating row and col, makes it touchable again and returns true so it finishes
 * at once.
 */
package vn.quaratra.chess.board;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import vn.quaratra.client.SoundManager.SoundEffect;
import vn.lanbevan.iwin.GameController;

final class MoveFinishAction extends Action {
    final int toRow;
    final int toCol;
    final ChessPiece piece;

    MoveFinishAction(ChessPiece actor, int toRow, int toCol) {
        super();
        this.piece = actor;
        this.toRow = toRow;
        this.toCol = toCol;
    }

    @Override
    public final boolean act(float delta) {
        GameController.recordEvent(SoundEffect.CO_MOVE);
        this.piece.setGridPosition(this.toRow, this.toCol);
        this.piece.setTouchable(Touchable.enabled);
        return true;
    }
}
