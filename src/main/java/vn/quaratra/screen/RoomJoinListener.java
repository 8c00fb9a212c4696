package vn.quaratra.screen;

import vn.quaratra.dialog.Dialogs;
import vn.me.engine.platform.Platform;
import vn.me.engine.ui.ValueCallback;

/**
 * Handles the answer to a page request. A Platform.Location2 value continues paging; any other
 * value, including null, ends paging with a message.
 */
final class RoomJoinListener implements ValueCallback {
    final RefreshListener2 screen;
    RoomJoinListener(RefreshListener2 listener) {
        this.screen = listener;
    }

    @Override
    public final void accept(Object param) {
        if (param instanceof Platform.Location2) {
            this.screen.result = (Platform.Location2) param;
            // Load the next page while pages remain, otherwise stop loading.
            if (this.screen.screen.totalPages > 1 && this.screen.screen.currentPage + 1 < this.screen.screen.totalPages) {
                this.screen.screen.currentPage++;
                this.screen.screen.contactFriendList.startLoading();
                // currentPage is advanced before the request, so requestNearbyFriends gets the new index.
                // With totalPages 3, pages 1 and 2 are requested and then loading stops.
                this.screen.screen.requestNearbyFriends(this.screen.result, this.screen.screen.currentPage);
            } else {
                this.screen.screen.setHighlight(false, this.screen.screen.contactFriendList);
                this.screen.screen.contactFriendList.stopLoading();
            }
        } else {
            // A failed answer also turns off load-more so the list stops asking for further pages.
            this.screen.screen.setHighlight(false, this.screen.screen.contactFriendList);
            Dialogs.showMessageWithButton(LocalizedStrings.getText(882), (ValueCallback) null);
            this.screen.screen.contactFriendList.setLoadMoreListener(null);
            this.screen.screen.contactFriendList.stopLoading();
        }
    }
}
