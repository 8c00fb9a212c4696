/*
 * Confirm path of the primary action: it first pops and removes the option dialog, then sends
 * sendGetCash with the panel's player level, reached through owner.owner.
 */
package vn.quaratra.dialog;

import vn.quaratra.network.GlobalService;
import vn.me.engine.ui.AbstractScreen;
import vn.me.engine.ui.ValueCallback;

/** Primary action confirmation listener. */
final class PrimaryConfirmListener implements ValueCallback {
    final PrimaryActionListener owner;

    PrimaryConfirmListener(PrimaryActionListener owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Object value) {
        AbstractScreen.windowStack.pop().remove();
        GlobalService.sendGetCash(owner.owner.player.level);
    }
}
