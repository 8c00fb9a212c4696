/*
 * Callback that ignores its argument and reports the seat index and flag it was built with to the
 * screen's onPlayerReady.
 */
package vn.quaratra.binh.screen;

import vn.me.engine.ui.ValueCallback;

final class FlagClickListener implements ValueCallback {
    FlagClickListener(BinhScreen owner, int index, boolean flag) {
        this.owner = owner;
        this.index = index;
        this.flag = flag;
    }

    @Override
    public void accept(Object value) {
        owner.onPlayerReady(index, flag);
    }

    final BinhScreen owner;
    final int index;
    final boolean flag;
}
