/*
 * Handles the result of the session call made by ConfirmDialogCallback: on accept with String data
 * it submits the owning quest, and on reject it shows localized message 966.
 */
package vn.quaratra.winfree;

import vn.quaratra.screen.LocalizedStrings;
import vn.quaratra.dialog.Dialogs;
import vn.me.engine.ui.DualCallback;

final class ActionResultCallback implements DualCallback {
  final ConfirmDialogCallback owner;

  ActionResultCallback(ConfirmDialogCallback owner) {
    this.owner = owner;
  }

  @Override
  public final void onAccept(Object data) {
    if (data instanceof String) {
      owner.owner.submitQuest();
    }
  }

  @Override
  public final void onReject(Object data) {
    Dialogs.showMessage(LocalizedStrings.getText(966), false);
  }
}
