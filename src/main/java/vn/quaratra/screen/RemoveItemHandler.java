package vn.quaratra.screen;

import vn.quaratra.friends.list.ExpandableGroup;
import vn.me.engine.ui.ValueCallback;

final class RemoveItemHandler implements ValueCallback {

    final ActivitiesScreen owner;
    final int index;
    final ExpandableGroup panel;

    RemoveItemHandler(ActivitiesScreen activitiesScreen, ExpandableGroup expandableGroup, int n) {
        this.owner = activitiesScreen;
        this.panel = expandableGroup;
        this.index = n;
    }

    @Override
    public final void accept(Object object) {
        this.panel.detach();
        // The stored index must still be this entry's position in recentMessages. Removing an
        // earlier entry first shifts it.
        FriendScreen.recentMessages.removeIndex(this.index);
        this.owner.requestList.relayout();
    }
}
