/*
 * Runs when the option dialog of action type 12 is confirmed: passes the quest link to
 * FacebookHelper.callWithSession, and ActionResultCallback handles the result.
 */
package vn.quaratra.winfree;

import vn.quaratra.social.facebook.FacebookHelper;
import vn.me.engine.ui.ValueCallback;

final class ConfirmDialogCallback implements ValueCallback {
  final QuestItem owner;

  ConfirmDialogCallback(QuestItem owner) {
    this.owner = owner;
  }

  @Override
  public final void accept(Object items) {
    FacebookHelper.callWithSession(owner.quest.getLink(), new ActionResultCallback(this));
  }
}
