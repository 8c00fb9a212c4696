/*
 * Updates the friend screen's info panel with a row's user when that row's button becomes checked,
 * but only while the screen's list pane has a parent. Unchecking, or a detached pane, leaves the
 * panel unchanged.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import vn.quaratra.models.UserLevelItem;

final class TabChangedListener
        extends ChangeListener {

    final FriendScreen owner;
    final FriendScreen.FriendRow tabButton;
    final UserLevelItem item;

    TabChangedListener(FriendScreen screen,
                       FriendScreen.FriendRow row, UserLevelItem userItem) {
        owner = screen;
        tabButton = row;
        item = userItem;
    }

    @Override
    public final void changed(ChangeEvent event,
                              Actor actor) {
        if ((tabButton.isChecked()) && (owner.listPane.hasParent())) {
            owner.updateInfo(true, item);
        }
    }
}
