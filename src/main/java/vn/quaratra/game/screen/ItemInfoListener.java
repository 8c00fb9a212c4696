package vn.quaratra.game.screen;

import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GameController;

/**
 * Opens the profile for the widget player's rank, then calls hideQuickMenu with the widget.
 */
final class ItemInfoListener implements ValueCallback {
    final BoardScreen screen;
    final PlayerWidget item;

    ItemInfoListener(BoardScreen boardScreen, PlayerWidget widget) {
        screen = boardScreen;
        item = widget;
    }

    @Override
    public final void accept(Object value) {
        GameController.screenManager.showPopup(item.getPlayer().rank);
        BoardScreen screen = this.screen;
        BoardScreen.hideQuickMenu(item);
    }
}
