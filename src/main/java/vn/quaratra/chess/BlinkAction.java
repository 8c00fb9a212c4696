/*
 * A scene2d action that toggles the board's checkAlpha between 1.0 and 0.5 each time it runs.
 */
package vn.quaratra.chess;

import com.badlogic.gdx.scenes.scene2d.Action;

final class BlinkAction extends Action {
   final ChessScreen.ChessBoard board;
   final ChessScreen screen;

   BlinkAction(ChessScreen.ChessBoard chessBoard, ChessScreen chessScreen) {
      this.board = chessBoard;
      this.screen = chessScreen;
   }

   @Override
   public final boolean act(float delta) {
      // Any value other than exactly 1.0 is set to 1.0, so the toggle always settles on these two
      // values.
      if(this.board.checkAlpha == 1.0F) {
         this.board.checkAlpha = 0.5F;
      } else {
         this.board.checkAlpha = 1.0F;
      }

      return true;
   }
}
