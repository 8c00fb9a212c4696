/*
 * Removes one recent-message row: accept detaches the row's panel, drops its model from
 * FriendScreen.recentMessages and relayouts the owner's request list.
 */
package vn.quaratra.screen;

import vn.quaratra.friends.list.ExpandableGroup;
import vn.quaratra.models.DateFormatModel;
import vn.me.engine.ui.ValueCallback;

final class RemoveItemHandler implements ValueCallback {

    final ActivitiesScreen owner;
    final DateFormatModel model;
    final ExpandableGroup panel;

    RemoveItemHandler(ActivitiesScreen activitiesScreen, ExpandableGroup expandableGroup, int n) {
        this.owner = activitiesScreen;
        this.panel = expandableGroup;
        // The entry is captured here, so n must be a valid index at construction, and later index
        // shifts can't change which model is removed.
        this.model = FriendScreen.recentMessages.get(n);
    }

    @Override
    public final void accept(Object object) {
        this.panel.detach();
        // Removed by identity (==, not equals): removing an earlier entry first shifts the positions.
        FriendScreen.recentMessages.removeValue(this.model, true);
        this.owner.requestList.relayout();
    }
}
