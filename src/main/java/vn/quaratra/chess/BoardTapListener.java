/*
 * Turns a tap on the board actor into a row and column on the 8x8 grid, stores them on the screen
 * and hands off to its tap handler.
 */
package vn.quaratra.chess;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

final class BoardTapListener extends ActorGestureListener {
   final ChessScreen.ChessBoard board;
   final ChessScreen screen;

   BoardTapListener(ChessScreen.ChessBoard chessBoard, ChessScreen chessScreen) {
      this.board = chessBoard;
      this.screen = chessScreen;
   }

   @Override
   public final void tap(InputEvent inputEvent, float x, float y, int count, int button) {
      for(int row = 0; row < 8; ++row) {
         for(int col = 0; col < 8; ++col) {
            // Comparisons are strict, so a tap exactly on a square edge matches no square and is
            // ignored; with squareSize 50, x = 120 falls in col 2 (100 to 150).
            if(this.board.screen.squareSize * row < y && this.board.screen.squareSize * row + this.board.screen.squareSize > y && this.board.screen.squareSize * col < x && this.board.screen.squareSize * col + this.board.screen.squareSize > x) {
               this.board.screen.touchCol = col;
               // Grid row 0 is at the bottom in actor coordinates, so it is flipped: y = 30 gives
               // row 0 and touchRow 7.
               this.board.screen.touchRow = 7 - row;
               Gdx.app.log("Tap On Board", "row: " + this.board.screen.touchRow + ", col: " + this.board.screen.touchCol);
               ChessScreen.handleBoardTap(this.board.screen);
               return;
            }
         }
      }

   }
}
