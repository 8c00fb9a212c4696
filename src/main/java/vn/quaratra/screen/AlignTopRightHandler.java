/*
 * Positions the given actor just to the right of a texture widget, one layout padding away, with
 * the top edges of the two aligned.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;

import vn.quaratra.ui.widget.TextureWidget;
import vn.me.engine.ui.ValueCallback;

final class AlignTopRightHandler implements ValueCallback {

    final TextureWidget group;
    final ActivitiesScreen owner;

    AlignTopRightHandler(ActivitiesScreen activitiesScreen, TextureWidget textureWidget) {
        this.owner = activitiesScreen;
        this.group = textureWidget;
    }

    @Override
    public final void accept(Object object) {
        Actor target = (Actor) object;
        target.setX(this.group.getRight() + ScreenLayout.padding);
        // An actor's y is its bottom edge, so subtracting the target's height from the widget's
        // top makes the two tops match.
        target.setY(this.group.getTop() - target.getHeight());
    }
}
