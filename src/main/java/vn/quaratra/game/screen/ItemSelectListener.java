/*
 * Toggles which gift cell is selected in its layer.
 */
package vn.quaratra.game.screen;

import vn.quaratra.models.NumberedItem;
import vn.me.engine.ui.ValueCallback;

final class ItemSelectListener implements ValueCallback {
    final GiftLayer owner;
    final GiftLayer.GiftCell cell;

    ItemSelectListener(GiftLayer paramGiftLayer, GiftLayer.GiftCell paramGiftCell) {
        owner = paramGiftLayer;
        cell = paramGiftCell;
    }

    @Override
    public final void accept(Object paramObject) {
        // A null value, such as that of a cell with no item, changes nothing.
        if (paramObject != null) {
            // Tapping another cell clears the previous mark and stores the new item and cell.
            if (owner.selectedCell != cell) {
                if (owner.selectedCell != null) {
                    owner.selectedCell.setSelected(false);
                }
                owner.selectedItem = ((NumberedItem) paramObject);
                owner.selectedCell = cell;
                owner.selectedCell.setSelected(true);
            } else if ((owner.selectedCell != null) && (owner.selectedCell.isSelected())) {
                owner.selectedCell.setSelected(false);
                owner.selectedItem = null;
                owner.selectedCell = null;
            }
        }
    }
}
