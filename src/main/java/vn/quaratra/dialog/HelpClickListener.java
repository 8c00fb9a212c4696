/*
 * Runs when the HistoryDetailPanel header's right-hand button is tapped and opens
 * Dialogs.showAlert, whether or not a player is set.
 */
package vn.quaratra.dialog;

import vn.me.engine.ui.ValueCallback;

/** Listener of the header's right-hand button. */
final class HelpClickListener implements ValueCallback {
    final HistoryDetailPanel panel;

    HelpClickListener(HistoryDetailPanel panel) {
        this.panel = panel;
    }

    @Override
    public void accept(Object newValue) {
        Dialogs.showAlert();
    }
}
