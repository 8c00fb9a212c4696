/*
 * Handles the outcome of ItemDialog's icon request and acts only when boundItemId equals itemId,
 * that is, when configure got the placeholder for the current item. On success it installs the
 * delivered region; on failure it reinstalls the loader's placeholder. Both cases then rerun
 * relayout.
 */
package vn.quaratra.ui.shop;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.quaratra.client.ItemImageLoader;
import vn.me.engine.ui.DualCallback;

/**
 * Region listener for ItemDialog icon loading.
 */
final class ItemDialogListener implements DualCallback {
    final ItemDialog itemDialog;

    ItemDialogListener(ItemDialog itemDialog) {
        this.itemDialog = itemDialog;
    }

    @Override
    public final void onAccept(Object region) {
        if (itemDialog.boundItemId == itemDialog.itemId) {
            itemDialog.setIcon((TextureRegion) region);
            itemDialog.relayout();
        }
    }

    @Override
    public final void onReject(Object error) {
        if (itemDialog.boundItemId == itemDialog.itemId) {
            itemDialog.setIcon(ItemImageLoader.getPlaceholderRegion());
            itemDialog.relayout();
        }
    }
}
