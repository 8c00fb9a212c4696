package vn.quaratra.binh.screen;

import vn.me.engine.ui.ValueCallback;

final class ResetClickListener implements ValueCallback {
    ResetClickListener(BinhScreen table) {
        this.table = table;
    }

    @Override
    public void accept(Object value) {
        // Ignores the callback argument and submits the arranged hand.
        table.submitHand();
    }

    final BinhScreen table;
}
