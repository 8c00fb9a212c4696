/*
 * Load-more hook of the friend list: with 20 items shown and 50 friends it loads more, and once
 * the item count reaches the friend count it clears the list's load-more listener, so paging
 * stops.
 */
package vn.quaratra.screen;

import vn.lanbevan.iwin.FacebookFriends;
import vn.me.engine.ui.ValueCallback;

final class PagingListener implements ValueCallback {
    final FriendSearchScreen owner;
    PagingListener(FriendSearchScreen screen) {
        this.owner = screen;
    }

    @Override
    public final void accept(Object param) {
        if (this.owner.facebookFriendList.getItemCount() < FacebookFriends.getFriends().size()) {
            this.owner.loadMoreFacebookFriends();
        } else {
            this.owner.facebookFriendList.setLoadMoreListener(null);
        }
    }
}
