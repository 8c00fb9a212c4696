/*
 * Dialog callback that clears all dialogs and sends sendPlayerDraw with value 1, reading room and
 * table ids through the ShowChallengeAction that created it; the payload is ignored.
 */
package vn.quaratra.chess.board;

import vn.quaratra.dialog.Dialogs;
import vn.quaratra.network.GlobalService;
import vn.me.engine.ui.ValueCallback;

final class ChallengeAcceptListener implements ValueCallback {

  final ShowChallengeAction action;

  ChallengeAcceptListener(ShowChallengeAction action) {
    this.action = action;
  }

  @Override
  public final void accept(Object payload) {
    Dialogs.clearAllDialogs();
    GlobalService.sendPlayerDraw(action.screen.roomId, action.screen.tableId, (byte) 1);
  }
}
