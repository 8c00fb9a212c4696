/*
 * On each change event, resets a CheckBox's text from its checked state using the same expression
 * as SettingsScreen.applyOptionStyle, so the text follows every toggle; events from actors that
 * are not CheckBox instances are ignored.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class CheckBoxChangeListener extends ChangeListener {
    final SettingsScreen owner;
    CheckBoxChangeListener(SettingsScreen screen) {
        this.owner = screen;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
        if (actor != null && actor instanceof CheckBox) {
            CheckBox box = (CheckBox) actor;
            box.setText(box.isChecked() ? LocalizedStrings.getText(546) + "   " : "   " + LocalizedStrings.getText(547));
        }

    }
}
