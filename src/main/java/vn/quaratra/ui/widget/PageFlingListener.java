/*
 * Turns a fast horizontal fling into a one-page move of the owning PagedGroup. It does nothing
 * while the group is locked.
 */
package vn.quaratra.ui.widget;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

final class PageFlingListener extends ActorGestureListener {
   private int flingVelocity;
   private int flingDelta;
   final PagedGroup owner;

   PageFlingListener(PagedGroup owner) {
      this.owner = owner;
   }

   @Override
   public final void fling(InputEvent event, float velocityX, float velocityY, int button) {
      if (!this.owner.locked) {
         this.flingVelocity = Math.round(velocityX);
         // Only flings faster than 100 units per second count. A positive (rightward) velocity
         // goes to the previous page; example: 350 on page 2 targets page 1.
         if (Math.abs(this.flingVelocity) > 100) {
            this.flingDelta = this.owner.currentPage;
            if (this.flingVelocity > 100) {
               --this.flingDelta;
            } else if (this.flingVelocity < -100) {
               ++this.flingDelta;
            }

            if (this.flingDelta != this.owner.currentPage) {
               this.owner.scrollToPage(this.flingDelta);
               // Marks the gesture as handled so the touchUp that follows does not snap the pages
               // a second time.
               this.owner.dragging = true;
               this.owner.dragOffset = 0.0F;
            }
         }
      }

   }
}
