/*
 * One-shot scene2d action: vibrates briefly and shows option dialog text 438 with callbacks that
 * send draw values 1 and -1; returning true finishes it.
 */
package vn.quaratra.chess.board;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.quaratra.screen.LocalizedStrings;
import vn.quaratra.dialog.Dialogs;
import vn.lanbevan.iwin.GameController;

final class ShowChallengeAction extends Action {

  final ChessScreen screen;

  ShowChallengeAction(ChessScreen screen) {
    this.screen = screen;
  }

  @Override
  public final boolean act(float delta) {
    GameController.vibrateShort();
    Dialogs.showOptionDialog(
        LocalizedStrings.getText(438),
        new ChallengeAcceptListener(this),
        new ChallengeDeclineListener(this),
        true);
    return true;
  }
}
