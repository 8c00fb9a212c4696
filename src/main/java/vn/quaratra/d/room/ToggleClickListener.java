/*
 * On each toggle click, re-sorts the board owner list with one comparator that is built once and
 * reused.
 */
package vn.quaratra.d.room;

import vn.me.engine.ui.ValueCallback;

final class ToggleClickListener implements ValueCallback {
    final PickRoomScreen owner;
    final PickRoomScreen.BoardOwnerComparator comparator;

    ToggleClickListener(PickRoomScreen screen) {
        this.owner = screen;
        this.comparator = new PickRoomScreen.BoardOwnerComparator(1);
    }

    @Override
    public final void accept(Object data) {
        // With zero or one owner the order cannot change, so sorting and notifying are skipped.
        if (owner.boardAdapter.getCount() > 1) {
            // Checked means descending order. notifyListeners then lets the list redraw in the new
            // order.
            comparator.ascending = owner.nextButton.isChecked() ? false : true;
            owner.boardAdapter.sortOwners(comparator);
            owner.boardAdapter.notifyListeners();
        }
    }
}
