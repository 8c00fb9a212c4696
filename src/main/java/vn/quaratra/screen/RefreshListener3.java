/*
 * Cancel action of ConfirmListener's dialog: it clears the load-more listener of the owning
 * screen's facebookFriendList, which it reaches through owner.owner.
 */
package vn.quaratra.screen;

import vn.me.engine.ui.ValueCallback;

final class RefreshListener3 implements ValueCallback {
    final ConfirmListener owner;
    RefreshListener3(ConfirmListener listener) {
        this.owner = listener;
    }

    @Override
    public final void accept(Object param) {
        this.owner.owner.facebookFriendList.setLoadMoreListener(null);
    }
}
