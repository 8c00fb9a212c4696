/*
 * Places the received actor against the container's right edge, one padding in, and centres it
 * vertically in the group.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;

import vn.quaratra.friends.list.ExpandableGroup;
import vn.me.engine.ui.ValueCallback;

final class RightAlignCallback implements ValueCallback {

   final ExpandableGroup target;
   final ActivitiesScreen container;

   RightAlignCallback(final ActivitiesScreen container, final ExpandableGroup target) {
      this.container = container;
      this.target = target;
   }

   @Override
   public final void accept(final Object obj) {
      final Actor actor = (Actor) obj;
      // For example, a container width of 480, an actor width of 60 and padding 10 give x = 410.
      actor.setX(container.getWidth() - actor.getWidth() - ScreenLayout.padding);
      actor.setY((target.getHeight() - actor.getHeight()) / 2);

   }
}
