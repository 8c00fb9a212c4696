/*
 * Tap handler for a row's checkbox: each tap passes the CLICK sound effect to
 * GameController.recordEvent, and nothing else is done with the row.
 */
package vn.quaratra.ui.widget;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.quaratra.client.SoundManager;
import vn.lanbevan.iwin.GameController;

final class RowTapListener extends ActorGestureListener {
    final SettingRow row;

    RowTapListener(SettingRow settingrow) {
        row = settingrow;
    }

    public final void tap(InputEvent event, float x, float y, int count, int button) {
        GameController.recordEvent(SoundManager.SoundEffect.CLICK);
    }
}
