/*
 * On a pull-to-refresh at the top of the list, requests the lantern task and then the cake task
 * list.
 */
package vn.quaratra.moonfestival;

import iwin.vn.json.message.JsonMessage;

import vn.quaratra.network.GlobalService;
import vn.quaratra.recycler.ScrollBase;

final class RefreshTasksListener implements ScrollBase.ActionListener {
    final MoonFestivalScreen screen;

    RefreshTasksListener(MoonFestivalScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onRefresh() {
        JsonMessage message = new JsonMessage("GET_LANTERN_TASK");
        GlobalService.sendJsonRequest(message.toJson());
        message = new JsonMessage("GET_CAKE_TASKS");
        GlobalService.sendJsonRequest(message.toJson());
    }
}
