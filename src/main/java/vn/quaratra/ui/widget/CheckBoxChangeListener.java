/*
 * Forwards a setting row's checkbox state to a callback whenever the checkbox fires a change
 * event.
 */
package vn.quaratra.ui.widget;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import vn.me.engine.ui.ValueCallback;

final class CheckBoxChangeListener extends ChangeListener {
    final SettingRow row;
    final ValueCallback callback;

    CheckBoxChangeListener(SettingRow settingrow, ValueCallback valuecallback) {
        row = settingrow;
        callback = valuecallback;
    }

    public final void changed( ChangeEvent event, Actor actor) {
        // A null callback leaves the row display-only, and the change is ignored.
        if (callback != null) {
            callback.accept(row.checkBox.isChecked());
        }
    }
}
