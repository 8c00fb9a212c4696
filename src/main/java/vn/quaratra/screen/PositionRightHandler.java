/*
 * Places the given actor to the right of an anchor actor, one layout padding away, with both
 * bottom edges at the same y.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;

import vn.me.engine.ui.ValueCallback;

final class PositionRightHandler implements ValueCallback {
    final Actor anchor;
    final ActivitiesScreen owner;

    PositionRightHandler(ActivitiesScreen activitiesScreen, Actor actor) {
        this.owner = activitiesScreen;
        this.anchor = actor;
    }

    @Override
    public final void accept(Object object) {
        Actor target = (Actor) object;
        target.setX(this.anchor.getRight() + ScreenLayout.padding);
        // The anchor's position is read at call time, so the anchor must already be placed.
        target.setY(this.anchor.getY());
    }
}
