/*
 * Confirm path of the toggle action: it removes the option dialog from windowStack, opens the
 * default dialog and sends sendGetBoardInfo with the panel's player level.
 */
package vn.quaratra.dialog;

import vn.quaratra.network.GlobalService;
import vn.me.engine.ui.AbstractScreen;
import vn.me.engine.ui.ValueCallback;

/** Toggle action confirmation listener. */
final class ToggleConfirmListener implements ValueCallback {
    final ToggleActionListener owner;

    ToggleConfirmListener(ToggleActionListener owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Object value) {
        AbstractScreen.windowStack.pop().remove();
        Dialogs.showDefaultDialog();
        GlobalService.sendGetBoardInfo(owner.owner.player.level);
    }
}
