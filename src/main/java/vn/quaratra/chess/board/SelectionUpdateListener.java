/*
 * Turn-change callback: plays a sound when the side to move can move, then opens touch input for
 * the local side.
 */
package vn.quaratra.chess.board;

import com.badlogic.gdx.scenes.scene2d.Touchable;

import vn.quaratra.client.SoundManager.SoundEffect;
import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GameController;

final class SelectionUpdateListener implements ValueCallback {

  final ChessScreen screen;

  SelectionUpdateListener(ChessScreen screen) {
    this.screen = screen;
  }

  @Override
  public final void accept(Object payload) {
    if (screen.isMovable(screen.board.turn)) {
      // CO_SIQUAN plays when the turn is the board's own side, CO_SIQUANDICH otherwise.
      if (screen.board.turn == screen.board.side) {
        GameController.recordEvent(SoundEffect.CO_SIQUAN);
      } else {
        GameController.recordEvent(SoundEffect.CO_SIQUANDICH);
      }
    }

    // This only enables touch; when it is not the local turn or the screen is locked, touchability
    // is left as it was, and null slots in pieces are skipped.
    if (screen.board.turn == screen.board.side && !screen.locked) {
      screen.board.setTouchable(Touchable.enabled);
      for (int i = 0; i < screen.board.pieces.length; ++i) {
        if (screen.board.pieces[i] == null) continue;
        screen.board.pieces[i].setTouchable(
            screen.board.pieces[i].side == screen.board.side
                ? Touchable.enabled
                : Touchable.disabled);
      }
    }
  }
}
