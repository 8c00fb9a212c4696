/*
 * Places the given actor against the right edge of a panel, 10 units in from it, and centres it
 * vertically within the panel.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;

import vn.quaratra.friends.list.ExpandableGroup;
import vn.me.engine.ui.ValueCallback;

final class AlignRightCenterHandler implements ValueCallback {
    final ExpandableGroup panel;
    final ActivitiesScreen owner;

    AlignRightCenterHandler(ActivitiesScreen activitiesScreen, ExpandableGroup expandableGroup) {
        this.owner = activitiesScreen;
        this.panel = expandableGroup;
    }

    /**
     * For example, a panel 300 wide and an actor 50 wide give x = 300 - 50 - 10 = 240; vertical
     * centring uses the panel's height.
     */
    @Override
    public final void accept(Object object) {
        ((Actor)object).setY((this.panel.getHeight() - ((Actor)object).getHeight()) / 2.0f);
        ((Actor)object).setX(this.panel.getWidth() - ((Actor)object).getWidth() - 10.0f);
    }
}
