/*
 * Positions the received actor, which must be an Actor, just left of the button with one padding
 * between them, centred vertically within the group's height.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;

import vn.quaratra.friends.list.ExpandableGroup;
import vn.me.engine.ui.ValueCallback;

final class LeftOfButtonCallback implements ValueCallback {

   final ExpandableGroup bounds;
   final ImageTextButton button;
   final ActivitiesScreen container;
   
   LeftOfButtonCallback(final ActivitiesScreen container, final ImageTextButton button, final ExpandableGroup target) {
      this.container = container;
      this.button = button;
      this.bounds = target;
   }
   
   @Override
   public final void accept(final Object obj) {
      final Actor actor = (Actor) obj;
      // With button x 300, actor width 80 and padding 10, x becomes 300 - 80 - 10 = 210.
      actor.setX(button.getX() - actor.getWidth() - ScreenLayout.padding);
      // With a group height of 100 and an actor height of 40, y becomes (100 - 40) / 2 = 30.
      actor.setY((bounds.getHeight() - actor.getHeight()) / 2);
   }
}
