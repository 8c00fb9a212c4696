/*
 * Lets the user drag PagedGroup's pageContainer sideways with a finger and snaps it to a page on
 * release. touchDown records the start points and clears dragging. touchDragged stores the
 * horizontal offset in the owner's dragOffset and moves the container with it. touchUp picks a
 * page from that offset unless a fling has already set dragging.
 */
package vn.quaratra.ui.widget;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

final class PageTouchListener extends InputListener {
   private Vector2 touchStart = new Vector2();
   private Vector2 containerStart = new Vector2();
   final PagedGroup owner;
   private int targetPage;

   PageTouchListener(PagedGroup owner) {
      this.owner = owner;
   }

   @Override
   public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
      // Accepts any non-primary pointer, or the primary pointer with button 0, and refuses all
      // touches while the group is locked.
      if ((pointer != 0 || button == 0) && !this.owner.locked) {
         this.touchStart.set(x, y);
         this.containerStart.set(this.owner.pageContainer.getX(), this.owner.pageContainer.getY());
         this.owner.dragging = false;

         for(int i = 0; i < this.owner.pages.size; ++i) {
            // Fades every page back to full opacity over 0.2 seconds at the start of each touch.
            this.owner.pages.get(i).addAction(Actions.alpha(1.0F, 0.2F, Interpolation.linear));
         }

         return true;
      } else {
         return false;
      }
   }

   @Override
   public final void touchDragged(InputEvent event, float x, float y, int pointer) {
      if (!this.owner.locked) {
         this.owner.dragOffset = x - this.touchStart.x;
         // On the first page a rightward pull is capped at maxOverscroll, and on the last page a
         // leftward pull is capped at the same amount.
         if (this.owner.currentPage == 0) {
            this.owner.dragOffset = Math.min((float)this.owner.maxOverscroll, this.owner.dragOffset);
         } else if (this.owner.currentPage == this.owner.pages.size - 1) {
            this.owner.dragOffset = Math.max((float)(-this.owner.maxOverscroll), this.owner.dragOffset);
         }

         this.owner.pageContainer.setX(this.containerStart.x + this.owner.dragOffset);
      }

   }

   @Override
   public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
      if (!this.owner.dragging && this.owner.dragOffset != 0.0F) {
         this.targetPage = this.owner.currentPage;
         // The offset must pass pageStep, a fifth of pageWidth, to change page. Example: with
         // pageWidth 600 and pageStep 120, a drag of -150 moves to the next page. A drag of -100
         // calls scrollToPage with the current page, which snaps the container back.
         if (this.owner.dragOffset % this.owner.pageWidth > this.owner.pageStep) {
            --this.targetPage;
         } else if (this.owner.dragOffset % this.owner.pageWidth < -this.owner.pageStep) {
            ++this.targetPage;
         }

         if (this.owner.dragOffset != 0.0F) {
            this.owner.scrollToPage(this.targetPage);
         }

         this.owner.dragOffset = 0.0F;
      } else {
         int page = this.owner.currentPage;
      }

   }
}
