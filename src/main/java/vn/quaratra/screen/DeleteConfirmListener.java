package vn.quaratra.screen;

import vn.quaratra.network.GlobalService;
import vn.me.engine.ui.ValueCallback;

/**
 * On confirm, passes the row's id to GlobalService.sendGetBoardInfo. Nothing local changes here.
 */
final class DeleteConfirmListener implements ValueCallback {
    final RecentChatItemListener parent;

    DeleteConfirmListener(RecentChatItemListener parent) {
        this.parent = parent;
    }

    @Override
    public final void accept(Object value) {
        GlobalService.sendGetBoardInfo(this.parent.item.id);
    }
}
