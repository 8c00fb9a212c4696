/*
 * Responds to a checkbox change on a SettingRow by passing the new checked state to the optional
 * callback and, when the row has a slider, rebuilding the row's cells. The icon, label and
 * checkbox always share the first row, and the slider gets a second full-width row only while the
 * box is checked, so checking the box shows the slider and unchecking it hides the slider.
 */
package vn.quaratra.ui.widget;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import vn.quaratra.screen.ScreenLayout;
import vn.me.engine.ui.ValueCallback;

final class CheckboxExpandListener extends ChangeListener {
    final SettingRow owner;

    final ValueCallback callback;

    CheckboxExpandListener(SettingRow owner, ValueCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
        // The callback runs before the layout is rebuilt and receives the same isChecked value
        // that decides below whether the slider row is shown.
        if (callback != null)
            callback.accept(owner.checkBox.isChecked());
        if (owner.slider != null) {
            // Clearing first is required because the cells are re-added on every change; without
            // it each toggle would append another icon, label and checkbox.
            owner.clearChildren();
            // add muc 3 ban => left() => padLeft
            owner.add(owner.icon).left().minWidth(owner.icon.getWidth());
            owner.add(owner.label).fillX().expandX().left().padLeft(ScreenLayout.padding);
            owner.add(owner.checkBox).right();

            if (owner.checkBox.isChecked()) {
                owner.row();
                // A colspan of 3 matches the three cells of the first row, so the slider spans the
                // full width of the row.
                owner.add(owner.slider).colspan(3).fillX().expandX();
            }
            // Invalidating makes the table lay out again, so the row grows or shrinks to fit the
            // added or removed slider.
            owner.invalidate();
        }

    }
}
