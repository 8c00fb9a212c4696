/*
 * Runs on a change of any tab in a TabBar. It finds the group's checked button, stores its index
 * as selectedIndex, and slides the highlight and selected icon to that tab over 0.1 seconds before
 * passing the index to the bar's listener.
 */
package vn.quaratra.ui.widget;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import vn.me.engine.util.Log2;

final class TabChangeListener extends ChangeListener {
    final TabBar owner;

    TabChangeListener(TabBar owner) {
        this.owner = owner;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
        int index = owner.buttonGroup.getButtons().indexOf(owner.buttonGroup.getChecked(), true);

        // A change of tab fires on both the newly checked and the unchecked button, and the second
        // event sees the same index and does nothing. An index of -1 means no button is checked.
        if (index >= 0 && index != owner.selectedIndex) {
            Log2.logInfo("TabButtonGroup", "selectedIndex : " + index);
            owner.selectedIndex = index;
            // Clearing the highlight's actions lets a new move replace one still running.
            owner.highlight.clearActions();

            // The x of the selected tab is its index times the button width, which relies on
            // layoutTabs giving every tab the same width.
            float buttonW = ((Button) owner.buttonGroup.getButtons().get(owner.selectedIndex)).getWidth();

            // tim pos asset
            float x = owner.selectedIndex * ((Button) owner.buttonGroup.getButtons().get(owner.selectedIndex)).getWidth();

            owner.highlight.addAction(Actions.moveTo(x, owner.highlight.getY(), 0.1f, Interpolation.exp5));
            owner.selectedIcon.addAction(Actions.moveTo(x + (buttonW - owner.selectedIcon.getWidth()) / 2,
                    owner.selectedIcon.getY(), 0.1f, Interpolation.exp5));

            // The callback is called only after selectedIndex and the animations are updated.
            if (owner.listener != null)
                owner.listener.accept(owner.selectedIndex);
        }
    }
}
