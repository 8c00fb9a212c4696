/*
 * Toggles the main menu on its menuOpen flag: a closed menu is opened and the avatar list hidden,
 * and an open menu is hidden.
 */
package vn.quaratra.screen;

import vn.me.engine.ui.ValueCallback;

final class ToggleExpandCallback implements ValueCallback {
    final MainMenuScreen screen;

    ToggleExpandCallback(MainMenuScreen parent) {
        screen = parent;
    }

    @Override
    public final void accept(Object value) {
        if (!screen.menuOpen) {
            MainMenuScreen.showMenu(screen);
            screen.hideAvatarList();
        } else
            screen.hideMenu();
    }
}
