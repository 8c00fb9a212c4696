/*
 * Places the actor it receives just right of the anchor, one padding apart, with both tops level;
 * with anchor right 100, top 300, padding 10 and actor height 40 it gets x 110 and y 260.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;

import vn.me.engine.ui.ValueCallback;

final class AlignRightOfListener implements ValueCallback {
    final Actor anchor;
    final ActivitiesScreen parent;
    AlignRightOfListener(ActivitiesScreen screen, Actor anchorActor) {
        this.parent = screen;
        this.anchor = anchorActor;
    }

    @Override
    public final void accept(Object param) {
        param = (Actor) param;
        ((Actor) param).setX(this.anchor.getRight() + ScreenLayout.padding);
        ((Actor) param).setY(this.anchor.getTop() - ((Actor) param).getHeight());
    }
}
