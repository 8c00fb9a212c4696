/*
 * Calls tryPlaySelected(true) on the owning screen each time the callback fires; the argument is
 * ignored.
 */
package vn.quaratra.chiabai;

import vn.me.engine.ui.ValueCallback;

final class RefreshTableListener implements ValueCallback {
    final TienLenScreen owner;

    RefreshTableListener(TienLenScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object object) {
        ((TienLenScreen) this.owner).tryPlaySelected(true);
    }
}
