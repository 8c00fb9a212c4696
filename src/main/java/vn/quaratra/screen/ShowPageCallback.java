/*
 * Gives the gift array captured at construction to the activities screen's friends panel, then
 * switches to that panel sliding in from the right. The value passed in is ignored.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.utils.Array;

import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GameController;
import vn.lanbevan.iwin.ScreenTransition;

final class ShowPageCallback implements ValueCallback {
    final ActivitiesScreen parent;
    final Array items;

    ShowPageCallback(ActivitiesScreen parent, Array items) {
        this.parent = parent;
        this.items = items;
    }

    @Override
    public final void accept(Object value) {
        parent.friendsPanel.setGifts(items);
        GameController.gameManager.setScreenWithTransition(parent.friendsPanel, ScreenTransition.fromRight, false);
    }
}
