/*
 * Places the actor it receives right of the held image, with its top aligned to the image's top: x
 * = 2·padding + image width, so padding 10 and width 64 give 84.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import vn.me.engine.ui.ValueCallback;

final class PositionActorCallback implements ValueCallback {
        final ActivitiesScreen owner;
        final Image image;

        PositionActorCallback(ActivitiesScreen owner, Image image) {
            this.owner = owner;
            this.image = image;
        }

        @Override
        public final void accept(Object data) {
            Actor actor = (Actor) data;
            actor.setPosition(ScreenLayout.padding * 2 + image.getWidth(), image.getTop() - actor.getHeight());
        }
    }
