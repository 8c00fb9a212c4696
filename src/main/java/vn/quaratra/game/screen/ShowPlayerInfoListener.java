/*
 * Treats a non-null value as a user level item and opens the gift layer with its rank; null does
 * nothing.
 */
package vn.quaratra.game.screen;

import vn.quaratra.models.UserLevelItem;
import vn.me.engine.ui.ValueCallback;

final class ShowPlayerInfoListener implements ValueCallback {
    @Override
    public final void accept(Object paramObject) {
        if (paramObject != null) {
            BoardScreen.showGiftLayer(((UserLevelItem) paramObject).rank);
        }
    }
}
