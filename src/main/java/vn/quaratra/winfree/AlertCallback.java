/*
 * Callback for the friend reload: clears the current notice and shows localized message 947 with a
 * button, whatever value arrives.
 */
package vn.quaratra.winfree;

import vn.quaratra.screen.LocalizedStrings;
import vn.quaratra.dialog.Dialogs;
import vn.me.engine.ui.ValueCallback;

final class AlertCallback implements ValueCallback {
  @Override
  public final void accept(Object items) {
    Dialogs.clearNotice();
    Dialogs.showMessageWithButton(LocalizedStrings.getText(947), null);
  }
}
