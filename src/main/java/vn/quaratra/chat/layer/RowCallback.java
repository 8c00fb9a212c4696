/*
 * Serves as the DualCallback that each ChatRow passes to ItemImageLoader; both methods are empty,
 * so nothing is done with either outcome.
 */
package vn.quaratra.chat.layer;

import vn.me.engine.ui.DualCallback;

final class RowCallback
implements DualCallback {
    final ChatRow row;

    RowCallback(ChatRow chatRow) {
        this.row = chatRow;
    }

    @Override
    public final void onAccept(Object object) {
    }

    @Override
    public final void onReject(Object object) {
    }
}
