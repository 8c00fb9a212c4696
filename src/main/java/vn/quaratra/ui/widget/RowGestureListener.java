/*
 * Gives a tappable setting row pressed feedback and forwards taps to a callback. Touch-down shows
 * the highlight background, and touch-up or a pan restores the normal one. A tap plays the click
 * effect and passes the row itself to the callback.
 */
package vn.quaratra.ui.widget;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.quaratra.client.SoundManager;
import vn.quaratra.screen.ScreenLayout;
import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GameController;

final class RowGestureListener extends ActorGestureListener {
    final SettingRow row;
    final ValueCallback callback;

    RowGestureListener(SettingRow settingrow, ValueCallback valuecallback) {
        row = settingrow;
        callback = valuecallback;
    }

    public final void pan( InputEvent event, float x, float y, float x2,
                           float y2) {
        row.setBackground(row.normalBackground);
        // Table.setBackground resets padding from the drawable's insets, so the horizontal padding
        // is reapplied after every background swap.
        row.padLeft(ScreenLayout.padding).padRight(ScreenLayout.padding);
    }

    public final void tap( InputEvent event, float x, float y, int count, int button) {
        // Without a callback a tap does nothing, not even the click effect.
        if (callback != null) {
            GameController.recordEvent(SoundManager.SoundEffect.CLICK);
        	callback.accept(row);
        }
    }

    public final void touchDown( InputEvent event, float x, float y, int pointer, int button) {
        row.setBackground(row.highlightBackground);
        row.padLeft(ScreenLayout.padding).padRight(ScreenLayout.padding);
    }

    public final void touchUp( InputEvent event, float x, float y, int pointer, int button) {
        row.setBackground(row.normalBackground);
        row.padLeft(ScreenLayout.padding).padRight(ScreenLayout.padding);
    }
}
