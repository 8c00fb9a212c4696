/*
 * Passes a SettingRow's checked state to an optional callback whenever its checkbox changes, then,
 * if the row owns a slider, rebuilds the row. The first row is always icon, label and checkbox,
 * and the slider is added on its own row beneath them only while the checkbox is checked. This
 * makes the slider appear and disappear with the box.
 */
package vn.quaratra.ui.widget;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import vn.quaratra.screen.ScreenLayout;
import vn.me.engine.ui.ValueCallback;

final class CheckboxToggleListener extends ChangeListener {
    final SettingRow owner;

    final ValueCallback callback;

    CheckboxToggleListener(SettingRow owner, ValueCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        if (callback != null)
            callback.accept(owner.checkBox.isChecked());
        if (owner.slider != null) {
            // The children are removed before re-adding so repeated toggles rebuild the same three
            // cells instead of stacking duplicates.
            owner.clearChildren();
            // add muc 3 ban => left() => padLeft
            owner.add(owner.icon).left().minWidth(owner.icon.getWidth());
            owner.add(owner.label).fillX().expandX().left().padLeft(ScreenLayout.padding);
            owner.add(owner.checkBox).right();

            if (owner.checkBox.isChecked()) {
                owner.row();
                // The slider spans three columns to line up under the icon, label and checkbox
                // cells.
                owner.add(owner.slider).colspan(3).fillX().expandX();
            }
            // Without invalidation the table would keep its old size after the slider row is added
            // or dropped.
            owner.invalidate();
        }
    }
}
