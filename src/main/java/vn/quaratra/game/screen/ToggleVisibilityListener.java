/*
 * Flips the menu by giving toggleMenu the opposite of menuPanel's current visibility, so a visible
 * panel is hidden and a hidden one is shown.
 */
package vn.quaratra.game.screen;

import vn.me.engine.ui.ValueCallback;

final class ToggleVisibilityListener implements ValueCallback {
    final BoardScreen screen;

    ToggleVisibilityListener(BoardScreen boardScreen) {
        screen = boardScreen;
    }

    @Override
    public final void accept(Object value) {
        BoardScreen.toggleMenu(screen, !screen.menuPanel.isVisible());
    }
}
