/*
 * Places an actor, received as a callback value, inside an ExpandableGroup at the shared layout
 * padding on x and centred on y.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;

import vn.quaratra.friends.list.ExpandableGroup;
import vn.me.engine.ui.ValueCallback;

final class CenterActorListener
        implements ValueCallback {
    final ActivitiesScreen owner;
    final ExpandableGroup container;

    CenterActorListener(ActivitiesScreen screen, ExpandableGroup group) {
        this.owner = screen;
        this.container = group;
    }

    @Override
    public final void accept(Object value) {
        // The value must be an Actor, or the cast throws. For example, a container 60 high and an
        // actor 40 high give y = 10.
        Actor actor = (Actor) value;
        // Left-aligned with padding, vertically centered in the container
        actor.setPosition(ScreenLayout.padding, (this.container.getHeight() - actor.getHeight()) / 2.0F);
    }
}
