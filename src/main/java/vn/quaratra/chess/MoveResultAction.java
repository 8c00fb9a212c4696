/*
 * A scene2d action that completes a move in one step. Without undo it places the screen's moved
 * piece at the target, clears pending castle, eat and capture state, shows any pending check and
 * moves the piece actor there; with undo it places the stored rook and ends castling.
 */
package vn.quaratra.chess;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Action;

import vn.quaratra.client.SoundManager.SoundEffect;
import vn.lanbevan.iwin.GameController;

final class MoveResultAction extends Action {
   final boolean undo;
   final int row;
   final int col;
   final ChessScreen.ChessBoard board;
   final ChessScreen.ChessPiece moveListener;

   MoveResultAction(ChessScreen.ChessBoard chessBoard, boolean undoMove, int rowTarget, int colTarget, ChessScreen.ChessPiece player) {
      this.board = chessBoard;
      this.undo = undoMove;
      this.row = rowTarget;
      this.col = colTarget;
      this.moveListener = player;
   }

   @Override
   public final boolean act(float delta) {
      if(!this.undo) {
         ChessScreen.clearPendingCastle(this.board.screen);
         ChessScreen.clearPendingEat(this.board.screen);
         Gdx.app.log("Move ok", "to " + this.row + ", " + this.col);
         this.board.screen.board[this.row][this.col] = this.board.screen.movedPiece;
         this.board.screen.moveAnimating = false;
         ChessScreen.clearMovedPiece(this.board.screen);
         ChessScreen.clearCapturedType(this.board.screen);
         if(this.board.screen.checkPending) {
            this.board.screen.showCheckEffect(this.board.screen.checkSide);
         }

         // findPiece runs before setCell, so it looks up the piece already on the target square
         // while the mover still holds its old cell.
         this.board.eatPiece(this.moveListener, this.board.findPiece(this.row, this.col));
         this.moveListener.setCell(this.row, this.col);
      } else {
         // The rook's target cell comes from the screen's rookToRow and rookToCol, not from this
         // action's row and col.
         this.board.screen.board[this.board.screen.rookToRow][this.board.screen.rookToCol] = this.board.screen.rookPiece;
         ChessScreen.clearRookPiece(this.board.screen);
         ChessScreen.clearPendingType(this.board.screen);
         this.board.screen.castling = false;
         this.moveListener.setCell(this.board.screen.rookToRow, this.board.screen.rookToCol);
         GameController.playSoundEffect(SoundEffect.CO_MOVE);
      }

      // Runs on both paths so the screen accepts the next move.
      ChessScreen.releaseMoveBusy(this.board.screen);
      return true;
   }
}
