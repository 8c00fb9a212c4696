/*
 * Close button action for ItemDialog: removes the dialog from its parent actor; the argument is
 * never read.
 */
package vn.quaratra.ui.shop;

import vn.me.engine.ui.ValueCallback;

/**
 * Close button callback for item dialog.
 */
final class ItemCloseListener implements ValueCallback {
    final ItemDialog itemDialog;

    ItemCloseListener(ItemDialog itemDialog) {
        this.itemDialog = itemDialog;
    }

    @Override
    public final void accept(Object ignored) {
        itemDialog.remove();
    }
}
