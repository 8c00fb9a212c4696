package vn.quaratra.game.screen;

import com.badlogic.gdx.Gdx;

import vn.quaratra.network.GlobalService;
import vn.quaratra.dialog.Dialogs;
import vn.me.engine.ui.ValueCallback;

/**
 * Logs, shows the default dialog and sends sendGetCash with the player's rank. hideQuickMenu is
 * called last.
 */
final class BanListener implements ValueCallback {
    final BoardScreen screen;
    final PlayerWidget item;

    BanListener(BoardScreen boardScreen, PlayerWidget widget) {
        screen = boardScreen;
        item = widget;
    }

    @Override
    public final void accept(Object value) {
        Gdx.app.log("Game Screen", "them ban");
        Dialogs.showDefaultDialog();
        GlobalService.sendGetCash(item.getPlayer().rank);
        BoardScreen screen = this.screen;
        BoardScreen.hideQuickMenu(item);
    }
}
