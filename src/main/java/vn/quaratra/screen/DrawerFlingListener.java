/*
 * Slides a drawer panel and the actor under it in or out on a vertical fling over that actor;
 * FriendScreen wires the search field as panel and the list as content. closedY is where the
 * panel's bottom sits when hidden.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

final class DrawerFlingListener extends ActorGestureListener {

   final Group panel;
   final float closedY;
   final Actor content;
   private boolean opened = true;
   private final float duration;


   DrawerFlingListener(Group p, float y, Actor c) {
      this.panel = p;
      this.closedY = y;
      this.content = c;
      this.duration = 0.3F;
   }

   @Override
   public final void fling(InputEvent event, float velocityX, float velocityY, int button) {
      super.fling(event, velocityX, velocityY, button);
      // Positive velocityY hides: the panel moves up to closedY and then turns invisible, and the
      // content's top follows to closedY.
      if(velocityY > 0.0F) {
         if(this.opened || this.panel.getY() < this.closedY) {
            this.opened = false;
            // Clearing both first stops an unfinished opposite slide from fighting this one.
            this.panel.clearActions();
            this.content.clearActions();
            this.panel.setVisible(true);
            this.panel.addAction(Actions.sequence(Actions.moveTo(this.panel.getX(), this.closedY, this.duration, Interpolation.exp5), Actions.visible(false)));
            this.content.addAction(Actions.moveTo(this.content.getX(), this.closedY - this.content.getHeight(), this.duration, Interpolation.exp5));
         }
      } else if(velocityY < 0.0F && (!this.opened || this.panel.getY() >= this.closedY)) {
         this.opened = true;
         this.panel.clearActions();
         this.content.clearActions();
         this.panel.setVisible(true);
         // Opening always restarts from closedY; e.g. closedY 500 and panel height 80 end the
         // panel at 420, with the content's top also at 420.
         this.panel.setY(this.closedY);
         this.panel.addAction(Actions.moveTo(this.panel.getX(), this.closedY - this.panel.getHeight(), this.duration, Interpolation.exp5));
         this.content.addAction(Actions.moveTo(this.content.getX(), this.closedY - this.panel.getHeight() - this.content.getHeight(), this.duration, Interpolation.exp5));
      }

   }
}
