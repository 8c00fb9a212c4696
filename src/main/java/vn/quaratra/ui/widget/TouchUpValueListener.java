/*
 * Passes a SettingRow's slider value to an optional callback when a touch on the slider is
 * released, so the callback runs once per release rather than for every value step.
 */
package vn.quaratra.ui.widget;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.me.engine.ui.ValueCallback;

final class TouchUpValueListener extends ActorGestureListener {
    final SettingRow owner;

    final ValueCallback callback;

    TouchUpValueListener(SettingRow owner, ValueCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void touchUp(InputEvent event, float f, float f1, int i, int i2) {
        // The owner's slider must exist here, since only the callback is checked for null.
        if (callback != null)
            callback.accept(owner.slider.getValue());
    }
}
