/*
 * Handles the header's toggle button when a player is loaded. For a player who is not owned, it
 * shows loading and sends sendGetCash right away. For an owned player, it first asks for
 * confirmation through an option dialog with toggle confirm and cancel listeners.
 */
package vn.quaratra.dialog;

import vn.quaratra.network.GlobalService;
import vn.quaratra.screen.LocalizedStrings;
import vn.me.engine.ui.ValueCallback;

/** Player toggle button listener. */
final class ToggleActionListener implements ValueCallback {
    final HistoryDetailPanel owner;

    ToggleActionListener(HistoryDetailPanel owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Object value) {
        if (owner.player != null) {
            if (!owner.owned) {
                owner.showLoading();
                GlobalService.sendGetCash(owner.player.level);
            } else {
                Dialogs.showOptionDialog(LocalizedStrings.getText(358),
                        new ToggleConfirmListener(this),
                        new ToggleCancelListener(this),
                        false);
            }
        }
    }
}
