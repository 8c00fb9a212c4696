/*
 * Forwards a tap on the gift layer's first button to its listener, as an array of code 0 and the
 * selected item.
 */
package vn.quaratra.game.screen;

import vn.me.engine.ui.ValueCallback;

final class ConfirmButtonListener implements ValueCallback {
    final GiftLayer owner;

    ConfirmButtonListener(GiftLayer paramGiftLayer) {
        owner = paramGiftLayer;
    }

    @Override
    public final void accept(Object paramObject) {
        if (this.owner.listener != null) {
            // The selected item is null when no cell is marked.
            this.owner.listener.accept(new Object[]{Integer.valueOf(0), this.owner.selectedItem});
        }
    }
}
