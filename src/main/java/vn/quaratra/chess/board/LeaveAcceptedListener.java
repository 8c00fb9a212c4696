/*
 * Positive callback for LeaveConfirmListener's dialog: sends sendPlayerStateReverse with state 35
 * for the owner's screen, without clearing dialogs first, and ignores the payload.
 */
package vn.quaratra.chess.board;

import vn.quaratra.network.GlobalService;
import vn.me.engine.ui.ValueCallback;

final class LeaveAcceptedListener implements ValueCallback {

  final LeaveConfirmListener owner;

  LeaveAcceptedListener(LeaveConfirmListener owner) {
    this.owner = owner;
  }

  @Override
  public final void accept(Object payload) {
    GlobalService.sendPlayerStateReverse(
        (byte) 35, owner.screen.roomId, owner.screen.tableId);
  }
}
