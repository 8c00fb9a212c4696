/*
 * Handles one request row: calls GlobalService.sendGetMoney with the model's fromId, removes that
 * model from FriendScreen.friendRequests, detaches the row's panel and relayouts the owner's
 * request list.
 */
package vn.quaratra.screen;

import vn.quaratra.models.DateFormatModel;
import vn.quaratra.network.GlobalService;
import vn.quaratra.friends.list.ExpandableGroup;
import vn.me.engine.ui.ValueCallback;

final class DeleteModelHandler implements ValueCallback {

    final DateFormatModel model;
    final ExpandableGroup panel;
    final ActivitiesScreen owner;

    DeleteModelHandler(ActivitiesScreen activitiesScreen, DateFormatModel dateFormatModel, ExpandableGroup expandableGroup) {
        this.owner = activitiesScreen;
        this.model = dateFormatModel;
        this.panel = expandableGroup;
    }

    @Override
    public final void accept(Object object) {
        GlobalService.sendGetMoney(this.model.fromId);
        // Removal by identity drops only this exact instance from the shared list, even when an
        // equal model is present.
        FriendScreen.friendRequests.removeValue(this.model, true);
        this.panel.detach();
        this.owner.requestList.relayout();
    }
}
