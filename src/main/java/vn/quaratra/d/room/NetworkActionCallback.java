/*
 * Refresh handler that does not use the screen it holds; it only asks GlobalService for the friend
 * list again.
 */
package vn.quaratra.d.room;

import vn.quaratra.network.GlobalService;
import vn.quaratra.recycler.ScrollBase.ActionListener;

final class NetworkActionCallback implements ActionListener {
    final PickRoomScreen owner;

    NetworkActionCallback(PickRoomScreen screen) {
        this.owner = screen;
    }

    @Override
    public final void onRefresh() {
        GlobalService.requestFriendList();
    }
}
