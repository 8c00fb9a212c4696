/*
 * Tap handler for a row's checkbox: each tap passes the CLICK sound effect to
 * GameController.recordEvent, and the stored row is never read.
 */
package vn.quaratra.ui.widget;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.quaratra.client.SoundManager;
import vn.lanbevan.iwin.GameController;

final class CheckBoxTapListener extends ActorGestureListener {
    final SettingRow row;

    CheckBoxTapListener(SettingRow settingrow) {
        row = settingrow;
    }

    public final void tap( InputEvent event, float x, float y, int count, int button) {
        GameController.recordEvent(SoundManager.SoundEffect.CLICK);
    }
}
