/*
 * Turns taps and long presses on one list row into calls on the owning ListView's selectListener
 * or longPressListener. Each call passes the row's data. A click sound plays only when a listener
 * is set.
 */
package vn.quaratra.ui.widget;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.lanbevan.iwin.GameController;

final class ItemGestureListener extends ActorGestureListener {
   final ListView owner;
   final ItemPanel item;

   ItemGestureListener(ListView owner, ItemPanel item) {
      this.owner = owner;
      this.item = item;
   }

   @Override
   public final boolean longPress(Actor actor, float x, float y) {
      if (this.owner.longPressListener != null) {
         GameController.playClickEvent();
         this.owner.longPressListener.accept(this.item.data);
      }

      // Returns true even when no listener is set, which marks the long press as handled so the
      // gesture detector does not also report a tap for the same touch.
      return true;
   }

   @Override
   public final void tap(InputEvent event, float x, float y, int count, int button) {
      if (this.owner.selectListener != null) {
         GameController.playClickEvent();
         this.owner.selectListener.accept(this.item.data);
      }

   }
}
