/*
 * Per-piece listener that ChessBoard.setupBoard attaches only to the player's own pieces. It gives
 * press feedback through the piece's scale and forwards single taps on an already checked piece to
 * the piece's listener. Each override calls super first so the base gesture tracking still runs.
 */
package vn.quaratra.chess.board;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

final class PieceGestureListener extends ActorGestureListener {
    final ChessPiece piece;

    PieceGestureListener(ChessPiece piece) {
        super();
        this.piece = piece;
    }

    @Override
    public final void pan(InputEvent event, float localX, float localY, float deltaX, float deltaY) {
        super.pan(event, localX, localY, deltaX, deltaY);
        this.piece.setScale(1.0F);
    }

    @Override
    public final void tap(InputEvent event, float localX, float localY, int count, int button) {
        super.tap(event, localX, localY, count, button);
        if (count == 1) {
            // Only a checked piece with a listener reacts; any other piece ignores the tap here.
            if (this.piece.isChecked() && this.piece.listener != null) {
                this.piece.listener.accept(this.piece);
            }
        }
    }

    @Override
    public final void touchDown(InputEvent event, float localX, float localY, int pointer, int button) {
        super.touchDown(event, localX, localY, pointer, button);
        // Relative growth undone by the reset to 1.0 in touchUp, so a plain press and release ends at
        // the starting scale.
        this.piece.scaleBy(0.1F);
    }

    @Override
    public final void touchUp(InputEvent event, float localX, float localY, int pointer, int button) {
        super.touchUp(event, localX, localY, pointer, button);
        this.piece.setScale(1.0F);
    }
}
