/*
 * Handles the result of AmountDialog's icon load and applies it only while boundId still equals
 * requestId. On success it shows the delivered region; on failure it shows the loader's
 * placeholder. Each case then reruns relayout.
 */
package vn.quaratra.ui.shop;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.quaratra.client.ItemImageLoader;
import vn.me.engine.ui.DualCallback;

/**
 * Region listener for AmountDialog icon loading.
 */
final class AmountDialogListener implements DualCallback {
    final AmountDialog dialog;

    AmountDialogListener(AmountDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onAccept(Object region) {
        if (dialog.boundId == dialog.requestId) {
            dialog.setIcon((TextureRegion) region);
            dialog.relayout();
        }
    }

    @Override
    public final void onReject(Object error) {
        if (dialog.boundId == dialog.requestId) {
            dialog.setIcon(ItemImageLoader.getPlaceholderRegion());
            dialog.relayout();
        }
    }
}
