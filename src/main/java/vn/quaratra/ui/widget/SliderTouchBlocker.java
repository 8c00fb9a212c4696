/*
 * Stops touch-down events on a row's slider from bubbling up to the row, so dragging the slider
 * does not trigger the row's own touch handling.
 */
package vn.quaratra.ui.widget;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class SliderTouchBlocker extends InputListener {
    final SettingRow owner;

    SliderTouchBlocker(SettingRow settingrow) {
        owner = settingrow;
    }

    public final boolean touchDown( InputEvent event, float x, float y,
                                    int pointer, int button) {
        event.stop();
        return true;
    }
}
