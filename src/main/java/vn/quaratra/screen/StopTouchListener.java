/*
 * Stops every touch-down on the actor it is attached to and claims the touch, so the event is not
 * passed on to parent actors.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class StopTouchListener extends InputListener {
    final LoginAccountScreen owner;

    StopTouchListener(LoginAccountScreen owner) {
        this.owner = owner;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        event.stop();
        return true;
    }
}
