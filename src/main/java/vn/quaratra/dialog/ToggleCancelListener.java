/*
 * Cancel path of the toggle confirmation: it pops the top window from windowStack and removes it,
 * and does nothing more.
 */
package vn.quaratra.dialog;

import vn.me.engine.ui.AbstractScreen;
import vn.me.engine.ui.ValueCallback;

/** Toggle action cancel listener. */
final class ToggleCancelListener implements ValueCallback {
    final ToggleActionListener owner;

    ToggleCancelListener(ToggleActionListener owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Object value) {
        AbstractScreen.windowStack.pop().remove();
    }
}
