/*
 * Stops every touch-down that reaches this listener, so the event goes no further up to parent
 * actors' listeners.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

final class ConsumeTouchListener extends ActorGestureListener {
    final MainMenuScreen screen;

    ConsumeTouchListener(MainMenuScreen mainMenuScreen) {
        screen = mainMenuScreen;
    }

    @Override
    public final void touchDown(InputEvent event, float x, float y,
                                int pointer, int button) {
        event.stop();
    }
}
