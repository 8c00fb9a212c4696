/*
 * Claims every touch-down on a SettingRow and stops the event there, so it does not go further
 * through the scene.
 */
package vn.quaratra.ui.widget;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class ConsumeTouchListener extends InputListener {
    final SettingRow owner;

    ConsumeTouchListener(SettingRow owner) {
        this.owner = owner;
    }

    // stops the touch event from propagating further
    @Override
    public final boolean touchDown(InputEvent event, float f, float f2, int i, int i2) {
        event.stop();
        // Returning true makes this listener the handler of the touch, so the later touch events
        // for that pointer are sent to it.
        return true;
    }
}
