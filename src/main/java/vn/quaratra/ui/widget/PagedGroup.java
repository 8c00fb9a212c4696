/*
 * A paged grid that lays out actors six per page in two rows of three. The pages sit side by side
 * in pageContainer, which slides horizontally between them. PageTouchListener and
 * PageFlingListener drive paging through the shared fields currentPage, dragging, dragOffset,
 * locked, pageWidth, pageStep and maxOverscroll. Each call to scrollToPage replaces any running
 * move with a 0.3-second linear slide. draw clips to the group's bounds and paints one indicator
 * dot per page, highlighting the current page. setPageItems reads the group's width and height, so
 * the size must be set before it is called.
 */
package vn.quaratra.ui.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;

import vn.quaratra.screen.GameAssets;
import vn.quaratra.screen.ScreenLayout;
import vn.me.engine.ui.AbstractScreen;

public final class PagedGroup extends Group {
   private float horizontalMargin;
   private float verticalMargin;
   private Array<Actor> pageItems = new Array<>();
   /**
    * Width of one page (three item widths plus three margins), set by setPageItems and used both
    * for page positions and for the snap threshold.
    */
   float pageWidth;
   float pageStep;
   Array<Group> pages = new Array<>();
   Group pageContainer;
   int currentPage = 0;
   int maxOverscroll = ScreenLayout.itemSize;
   /**
    * Set by a fling so the following touchUp does not snap again; cleared on each touchDown.
    */
   boolean dragging;
   float dragOffset;
   /**
    * While true, both listeners ignore drags, flings and new touches.
    */
   boolean locked = false;
   public float pageSpacing = 0.0F;

   public PagedGroup() {
      this.setTouchable(Touchable.enabled);
      this.pageContainer = new Group();
      this.addListener(new PageFlingListener(this));
      this.addListener(new PageTouchListener(this));
      this.addActor(this.pageContainer);
   }

   public final int getCurrentPage() {
      return this.currentPage;
   }

   public final void scrollToPage(int page) {
      float targetX;
      // Clearing first lets a new target interrupt a slide that is still running.
      this.pageContainer.clearActions();
      this.currentPage = Math.max(0, Math.min(this.pages.size - 1, page));
      if (this.pages.size > 1) {
         // Edge checks use the unclamped argument, so any negative page aligns the first page and
         // any page past the end aligns the last page.
         if (page <= 0) {
            targetX = this.horizontalMargin / 2.0F;
         } else if (page >= this.pages.size - 1) {
            // Right-aligns the last page, leaving half a margin at the right edge, instead of
            // centring it.
            targetX = this.getWidth() - this.pageWidth * (float)this.pages.size - this.horizontalMargin / 2.0F;
         } else {
            targetX = (float)(-this.currentPage) * this.pageWidth + (this.getWidth() - this.pageWidth) / 2.0F;
         }
      } else {
         // A single page, or none, is simply centred in the group.
         targetX = this.getWidth() / 2.0F - this.pageContainer.getWidth() / 2.0F;
      }

      this.pageContainer.addAction(Actions.moveTo(targetX, this.pageContainer.getY(), 0.3F, Interpolation.linear));
      page = this.currentPage;
   }

   /**
    * Rebuilds every page from the given actors and scrolls to page 0. A null or empty array leaves
    * the current pages unchanged. All spacing is derived from the first actor's size.
    */
   public final void setPageItems(Array<Actor> pageItems) {
      if (pageItems != null && pageItems.size != 0) {
         Actor item = pageItems.first();
         // Each page holds up to six items in two rows of three.
         int pageCount = pageItems.size / 6;
         // Example: 13 items give 13 / 6 = 2 full pages plus 1 for the remainder, so 3 pages.
         if (pageItems.size % 6 > 0) {
            ++pageCount;
         }

         Array newPages = new Array(pageCount);
         // The height left after two item rows and one dot row is split into three equal vertical
         // gaps.
         this.verticalMargin = (this.getHeight() - item.getHeight() * 2.0F - (float)GameAssets.dotRegions[0].getRegionHeight()) / 3.0F;
         // Example: width 1000 with items 200 wide gives (1000 - 600 - 100) / 4 = 75. The margin
         // is then raised to verticalMargin if that is larger.
         this.horizontalMargin = (this.getWidth() - item.getWidth() * 3.0F - item.getWidth() / 2.0F) / 4.0F;
         this.horizontalMargin = Math.max(this.verticalMargin, this.horizontalMargin);
         this.pageWidth = 3.0F * (item.getWidth() + this.horizontalMargin);
         // With that margin, pageWidth is 3 × 275 = 825, and a drag must pass 165 to turn the
         // page.
         this.pageStep = this.pageWidth / 5.0F;
         int rowTop = (int)(this.getHeight() - item.getHeight() - this.verticalMargin);
         int itemIndex = 0;
         this.pageItems.clear();

         for(int i = 0; i < pageCount; ++i) {
            Group page = new Group();
            page.setSize(this.pageWidth, this.getHeight());

            for(int row = 0; row < 2; ++row) {
               // itemIndex advances with every placed actor across pages, and the break ends a row
               // early once the actors run out.
               for(int col = 0; col < 3; ++itemIndex) {
                  if (itemIndex >= pageItems.size) {
                     break;
                  }

                  Actor actor = pageItems.get(itemIndex);
                  page.addActor(actor);
                  this.pageItems.add(actor);
                  float x = this.horizontalMargin / 2.0F + (float)col * (actor.getWidth() + this.horizontalMargin);
                  float y = (float)rowTop - (float)row * (actor.getHeight() + this.verticalMargin);
                  actor.setPosition(x, y);
                  ++col;
               }
            }

            newPages.add(page);
         }

         this.pageContainer.clearChildren();
         this.pages = newPages;

         for(int i = 0; i < newPages.size; ++i) {
            ((Group)newPages.get(i)).setX((float)i * this.pageWidth);
            this.pageContainer.addActor((Actor)newPages.get(i));
         }

         this.pageContainer.setSize((float)newPages.size * this.pageWidth, this.getHeight());
         this.scrollToPage(0);
      }

   }

   @Override
   public final void draw(Batch batch, float parentAlpha) {
      // A copy is kept because the batch colour is changed for the dots and must be restored
      // before children draw.
      Color origColor = batch.getColor().cpy();
      // clipBegin returns false when the clip area is empty, and then nothing, not even the
      // children, is drawn.
      if (this.clipBegin(0.0F, 0.0F, this.getWidth(), this.getHeight())) {
         batch.setColor(origColor.r, origColor.g, origColor.b, parentAlpha);
         Vector2 t = Pools.obtain(Vector2.class);
         t.set(-this.getX(), -this.getY());
         // t ends as the group's stage-space x offset; subtracting it places the dot row relative
         // to AbstractScreen.designWidth rather than to this group.
         t = this.localToStageCoordinates(this.localToParentCoordinates(t));
         t.x -= this.getX();

         // Page indicator dots, centered on the screen.
         for(int i = 0; i < this.pages.size; ++i) {
            // Example: 3 pages, padding 20 and dots 16 wide give a step of 26 and a row 78 wide.
            // On a design width of 480 the dots start at 201, 227 and 253, before t.x is
            // subtracted.
            float dotX = (AbstractScreen.designWidth - (ScreenLayout.padding / 2 + GameAssets.dotRegions[0].getRegionWidth()) * this.pages.size) / 2 + (ScreenLayout.padding / 2 + GameAssets.dotRegions[0].getRegionWidth()) * i - t.x;
            batch.draw(GameAssets.dotRegions[i == this.currentPage ? 1 : 0], dotX, this.getY() + (float)(ScreenLayout.padding / 2));
         }

         batch.setColor(origColor);
         // Children draw after the dots, so pages can cover them.
         super.draw(batch, parentAlpha);
         this.clipEnd();
      }

   }
}
