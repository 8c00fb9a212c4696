/*
 * Moves the actor passed in to x equal to the image's width plus two paddings, and to the image's
 * y.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import vn.me.engine.ui.ValueCallback;

final class AlignRightCallback implements ValueCallback {
    final Image image;
    final ActivitiesScreen parent;

    AlignRightCallback(ActivitiesScreen parent, Image image) {
        this.parent = parent;
        this.image = image;
    }

    @Override
    public final void accept(Object value) {
        // The value must be an Actor, or the cast throws ClassCastException.
        Actor actor = (Actor) value;
        actor.setPosition(ScreenLayout.padding * 2 + image.getWidth(), image.getY());
    }
}
