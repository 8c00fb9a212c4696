/*
 * On every tap of a SettingRow, passes the click sound effect to GameController.recordEvent.
 */
package vn.quaratra.ui.widget;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.quaratra.client.SoundManager.SoundEffect;
import vn.lanbevan.iwin.GameController;

final class ClickSoundListener extends ActorGestureListener {
    final SettingRow owner;

    ClickSoundListener(SettingRow owner) {
        this.owner = owner;
    }

    @Override
    public final void tap(InputEvent event, float x, float y, int pointer, int button) {
        // This runs for taps only, not for drags or long presses.
        GameController.recordEvent(SoundEffect.CLICK);
    }
}
