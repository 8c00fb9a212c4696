/*
 * Hides the main menu's avatar list on every tap of the actor it is attached to, whatever the tap
 * count or button.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

final class CloseTapListener extends ActorGestureListener {
    final MainMenuScreen screen;

    CloseTapListener(MainMenuScreen parent) {
        screen = parent;
    }

    @Override
    public final void tap(InputEvent event, float x, float y, int count, int button) {
        screen.hideAvatarList();
    }
}
