/*
 * On accept, opens a second option dialog with localized text 979 whose positive callback is a
 * LeaveAcceptedListener; no negative callback is passed.
 */
package vn.quaratra.chess.board;

import vn.quaratra.screen.LocalizedStrings;
import vn.quaratra.dialog.Dialogs;
import vn.me.engine.ui.ValueCallback;

final class LeaveConfirmListener implements ValueCallback {

  final ChessScreen screen;

  LeaveConfirmListener(ChessScreen screen) {
    this.screen = screen;
  }

  @Override
  public final void accept(Object payload) {
    Dialogs.showOptionDialog(
        LocalizedStrings.getText(979),
        new LeaveAcceptedListener(this),
        null,
        false);
  }
}
