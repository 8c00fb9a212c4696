/*
 * Hides the dialog kept on the ItemSelectCallback, which passes this as its option dialog's second
 * callback.
 */
package vn.quaratra.screen;

import vn.me.engine.ui.ValueCallback;

final class HideDialogCallback implements ValueCallback {
    final ItemSelectCallback parent;

    HideDialogCallback(ItemSelectCallback isc) {
        parent = isc;
    }

    @Override
    public final void accept(Object value) {
        parent.dialog.hide();
    }
}
