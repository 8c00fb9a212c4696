/*
 * On a tap, hides the main menu only while its menuOpen flag is set, so a tap while the menu is
 * closed changes nothing.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

final class ConditionalHideListener extends ActorGestureListener {
    final MainMenuScreen screen;

    ConditionalHideListener(MainMenuScreen parent) {
        screen = parent;
    }

    @Override
    public final void tap(InputEvent event, float x, float y, int count,
                          int button) {
        if (screen.menuOpen)
            screen.hideMenu();
    }
}
