/*
 * Callback that ignores its argument and passes the stored index and type to the screen's
 * onPlayerLeave; the type is kept in the field named value.
 */
package vn.quaratra.binh.screen;

import vn.me.engine.ui.ValueCallback;

final class IndexClickListener implements ValueCallback {
    IndexClickListener(BinhScreen owner, int index, int type) {
        this.owner = owner;
        this.index = index;
        this.value = type;
    }

    @Override
    public void accept(Object value) {
        owner.onPlayerLeave(index, this.value);
    }

    final BinhScreen owner;
    final int index;
    final int value;
}
