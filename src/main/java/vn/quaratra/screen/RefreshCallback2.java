/*
 * Refreshes the main menu's avatar selection, then hides its menu, ignoring the value passed in.
 */
package vn.quaratra.screen;

import vn.me.engine.ui.ValueCallback;

final class RefreshCallback2 implements ValueCallback {
    final MainMenuScreen screen;

    RefreshCallback2(MainMenuScreen parent) {
        screen = parent;
    }

    @Override
    public final void accept(Object value) {
        screen.refreshAvatarSelection();
        screen.hideMenu();
    }
}
