/*
 * Places the given actor at the left padding of a panel row and centres it vertically within that
 * panel's height.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;

import vn.quaratra.friends.list.ExpandableGroup;
import vn.me.engine.ui.ValueCallback;

final class AlignLeftCenterHandler implements ValueCallback {
    final ExpandableGroup panel;
    final ActivitiesScreen owner;

    AlignLeftCenterHandler(ActivitiesScreen activitiesScreen, ExpandableGroup expandableGroup) {
        this.owner = activitiesScreen;
        this.panel = expandableGroup;
    }

    /**
     * The argument is cast to Actor, so it must be one; with a panel 100 high and an actor 40
     * high, y becomes (100 - 40) / 2 = 30.
     */
    @Override
    public final void accept(Object object) {
        ((Actor)object).setX(ScreenLayout.padding);
        ((Actor)object).setY((this.panel.getHeight() - ((Actor)object).getHeight()) / 2.0f);
    }
}
