/*
 * Cancel button action: removes the AmountDialog from its parent without calling its callback.
 */
package vn.quaratra.ui.shop;

import vn.me.engine.ui.ValueCallback;

/**
 * Cancel button callback for amount dialog.
 */
final class CancelListener implements ValueCallback {
    final AmountDialog dialog;

    CancelListener(AmountDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void accept(Object ignored) {
        dialog.remove();
    }
}
