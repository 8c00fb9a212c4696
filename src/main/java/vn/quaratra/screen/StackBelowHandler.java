/*
 * Places the index-th actor of a horizontal row that starts to the right of one actor and sits one
 * padding below another.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;

import vn.me.engine.ui.ValueCallback;

final class StackBelowHandler implements ValueCallback {

    final Actor belowActor;
    final int index;
    final Actor leftActor;
    final ActivitiesScreen owner;

    StackBelowHandler(ActivitiesScreen activitiesScreen, int n, Actor actor, Actor actor2) {
        this.owner = activitiesScreen;
        this.index = n;
        this.leftActor = actor;
        this.belowActor = actor2;
    }

    @Override
    public final void accept(Object object) {
        Actor target = (Actor) object;
        if (this.index == 0) {
            target.setX(this.leftActor.getRight() + ScreenLayout.padding);
        } else {
            // For example, a leftActor right edge of 100, padding 10, width 50 and index 2 give x
            // = 100 + 10 + 60 * 2 = 230; index 0 gives the same x as the branch above.
            target.setX(this.leftActor.getRight() + ScreenLayout.padding + (target.getWidth() + ScreenLayout.padding) * this.index);
        }
        target.setY(this.belowActor.getY() - ScreenLayout.padding - target.getHeight());
    }
}
