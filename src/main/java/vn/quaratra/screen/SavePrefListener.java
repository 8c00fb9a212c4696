/*
 * Saves a switch value in the game preferences under key "28" and flushes at once, so the setting
 * is written immediately.
 */
package vn.quaratra.screen;

import vn.quaratra.client.PreferencesManager;
import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GameController;
import vn.lanbevan.iwin.IWinGame;

final class SavePrefListener implements ValueCallback {
    final FriendScreen owner;

    SavePrefListener(FriendScreen screen) {
        this.owner = screen;
    }

    @Override
    public final void accept(Object value) {
        IWinGame game = GameController.gameManager;
        PreferencesManager settings = IWinGame.getSettings();
        // The value must be a non-null Boolean; otherwise the cast or unboxing throws.
        boolean enabled = ((Boolean) value).booleanValue();
        settings.getPreferences().putBoolean("28", enabled);
        settings.getPreferences().flush();
    }
}
