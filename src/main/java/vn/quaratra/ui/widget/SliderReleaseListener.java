/*
 * Reports a row slider's value to a callback when the touch on the slider is released, so the
 * value is delivered at the end of a drag.
 */
package vn.quaratra.ui.widget;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.me.engine.ui.ValueCallback;

final class SliderReleaseListener extends ActorGestureListener {
    final SettingRow row;
    final ValueCallback callback;

    SliderReleaseListener(SettingRow settingrow, ValueCallback valuecallback) {
        row = settingrow;
        callback = valuecallback;
    }

    public final void touchUp( InputEvent event, float x, float y,
                               int pointer, int button) {
        // A null callback means the release is ignored.
        if (callback != null) {
            callback.accept(row.slider.getValue());
        }
    }
}
