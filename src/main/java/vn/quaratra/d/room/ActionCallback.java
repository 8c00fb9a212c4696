package vn.quaratra.d.room;

import vn.quaratra.recycler.ScrollBase.ActionListener;

/**
 * ActionListener for PickRoomScreen's list.
 * Triggers the search listener.
 */
final class ActionCallback implements ActionListener {
    final PickRoomScreen owner;

    ActionCallback(PickRoomScreen screen) {
        this.owner = screen;
    }

    @Override
    public final void onRefresh() {
        // Passes null, so the search listener must accept a null value.
        owner.searchListener.accept(null);
    }
}
