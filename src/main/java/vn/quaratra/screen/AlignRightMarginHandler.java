/*
 * Right-aligns the given actor against the owning screen's width, less the layout padding, and
 * centres it vertically within the panel's height.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;

import vn.quaratra.friends.list.ExpandableGroup;
import vn.me.engine.ui.ValueCallback;

final class AlignRightMarginHandler implements ValueCallback {
    final ExpandableGroup panel;
    final ActivitiesScreen owner;

    AlignRightMarginHandler(ActivitiesScreen activitiesScreen, ExpandableGroup expandableGroup) {
        this.owner = activitiesScreen;
        this.panel = expandableGroup;
    }

    @Override
    public final void accept(Object object) {
        Actor target = (Actor) object;
        // The right edge comes from the screen rather than the panel, so the actor lines up with
        // the screen's right margin whatever the panel's width.
        target.setX(this.owner.getWidth() - target.getWidth() - ScreenLayout.padding);
        target.setY((this.panel.getHeight() - target.getHeight()) / 2.0f);
    }
}
