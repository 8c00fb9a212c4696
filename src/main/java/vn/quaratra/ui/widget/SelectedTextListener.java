/*
 * Keeps the box's label in step with the list: every change event from the list copies the
 * selected item's text into it.
 */
package vn.quaratra.ui.widget;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class SelectedTextListener extends ChangeListener {
    final SelectBoxEx owner;

    SelectedTextListener(SelectBoxEx selectbox) {
        owner = selectbox;
    }

    public final void changed( ChangeEvent event, Actor actor) {
        owner.selectedLabel.setText(owner.list.getSelected());
    }
}
