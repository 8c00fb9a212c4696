/*
 * Closes the board menu on each click by calling toggleMenu on the stored screen, whatever was
 * clicked.
 */
package vn.quaratra.game.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ToggleClickListener extends ClickListener {
    final BoardScreen screen;

    ToggleClickListener(BoardScreen boardScreen) {
        super();
        screen = boardScreen;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        // Every click passes false to toggleMenu.
        BoardScreen.toggleMenu(screen, false);
    }
}
