/*
 * Receives a Boolean answer from the platform prompt of action type 13, keeps it in confirmed, and
 * submits the quest only when it is true.
 */
package vn.quaratra.winfree;

import vn.me.engine.ui.ValueCallback;

final class ConfirmResultCallback implements ValueCallback {
  final QuestItem owner;

  ConfirmResultCallback(QuestItem owner) {
    this.owner = owner;
  }

  boolean confirmed;

  @Override
  public final void accept(Object input) {
    confirmed = ((Boolean) input);
    if (confirmed) {
      owner.submitQuest();
    }
  }

}
