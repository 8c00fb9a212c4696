package vn.quaratra.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import vn.quaratra.friends.list.ExpandableGroup;
import vn.me.engine.ui.ValueCallback;

/**
 * Puts the actor 10 px right of the image and centres it vertically in the panel. For example,
 * panel 60 and actor 20 give y = 20.
 */
final class AlignRightListener implements ValueCallback {
    final ActivitiesScreen owner;
    final Image image;
    final ExpandableGroup panel;

    AlignRightListener(ActivitiesScreen owner, Image image, ExpandableGroup panel) {
        this.owner = owner;
        this.image = image;
        this.panel = panel;
    }

    @Override
    public final void accept(Object value) {
        ((Actor) value).setX(this.image.getRight() + 10.0F);
        ((Actor) value).setY((this.panel.getHeight() - ((Actor) value).getHeight()) / 2.0F);
    }
}
