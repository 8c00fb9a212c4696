/*
 * Dual callback that stores a received Array as GameController.messageList, sorts it with
 * DateSortComparator and passes it to the wrapped callback; onReject does nothing.
 */
package vn.lanbevan.iwin;

import com.badlogic.gdx.utils.Array;

import vn.me.engine.ui.DualCallback;
import vn.me.engine.ui.ValueCallback;

final class SortedListCallback implements DualCallback {
    final ValueCallback callback;

    SortedListCallback(ValueCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public final void onAccept(Object resultData) {
        if (resultData instanceof Array<?>) {
            GameController.messageList = (Array) resultData;
        } else {
            // A result that is not an Array empties the existing list in place, so the callback
            // still receives a list, just an empty one.
            GameController.messageList.clear();
        }

        // Sorting is skipped for an empty list.
        if (GameController.messageList.size > 0) {
            GameController.messageList.sort(new GameController.DateSortComparator());
        }

        if (callback != null) {
            callback.accept(GameController.messageList);
        }
    }

    @Override
    public final void onReject(Object resultData) {
    }
}
