/*
 * Handles the header's primary (add-icon) button, and does nothing when no player is loaded. For
 * an owned player it copies level, exp and nickname into the panel's pending record and calls
 * showNotice. Otherwise it opens an option dialog whose confirm and cancel go to
 * PrimaryConfirmListener and PrimaryCancelListener.
 */
package vn.quaratra.dialog;

import vn.quaratra.screen.LocalizedStrings;
import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GameController;

/** Primary action button listener. */
final class PrimaryActionListener implements ValueCallback {
    final HistoryDetailPanel owner;

    PrimaryActionListener(HistoryDetailPanel owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Object value) {
        if (owner.player != null) {
            if (owner.owned) {
                owner.pending.id = owner.player.level;
                owner.pending.type = owner.player.exp;
                owner.pending.name = owner.player.nickname;
                GameController.showNotice(owner.pending.name, owner.pending.id,
                        owner.pending.type);
            } else {
                Dialogs.showOptionDialog(LocalizedStrings.getText(743),
                        new PrimaryConfirmListener(this),
                        new PrimaryCancelListener(this),
                        false);
            }
        }
    }
}
