/*
 * Handles the Facebook service call of action type 7: success submits the owning quest, and
 * failure shows localized message 966 without submitting.
 */
package vn.quaratra.winfree;

import vn.quaratra.screen.LocalizedStrings;
import vn.quaratra.dialog.Dialogs;
import vn.me.engine.ui.DualCallback;

final class RefreshResultCallback implements DualCallback {
  final QuestItem owner;

  RefreshResultCallback(QuestItem owner) {
    this.owner = owner;
  }

  @Override
  public final void onAccept(Object data) {
    owner.submitQuest();
  }

  @Override
  public final void onReject(Object data) {
    Dialogs.showMessage(LocalizedStrings.getText(966), false);
  }
}
