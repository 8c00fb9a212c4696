/*
 * A vertically scrolling list of IconSource items that draws only a small set of recycled
 * ItemPanel rows inside a PullRefreshPane. refreshItems builds rows for a range of item indices,
 * reusing itemPool entries or creating a row class chosen by itemType. act then moves one row per
 * frame from one end to the other as the scroll position changes. The flags loading and
 * pendingReload and the field resumeIndex link act's load-more trigger to the next refreshItems
 * call. layout refreshes row data and shows emptyLabel only while contentGroup has no rows.
 */
package vn.quaratra.ui.widget;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Array;

import vn.quaratra.icons.IconSource;
import vn.quaratra.screen.GameAssets;
import vn.quaratra.screen.LocalizedStrings;
import vn.quaratra.screen.ScreenLayout;
import vn.quaratra.screen.WidgetFactory;
import vn.quaratra.friends.list.AvatarListItem;
import vn.quaratra.friends.list.CheckListItem;
import vn.quaratra.friends.list.CompactListItem;
import vn.quaratra.friends.list.DetailCell;
import vn.quaratra.friends.list.FriendListItem;
import vn.quaratra.friends.list.TitledCell;
import vn.quaratra.friends.list.TwoLineRow;
import vn.quaratra.friends.list.ValueRow;
import vn.quaratra.d.e.inbox.MessageRowView;
import vn.me.engine.ui.ValueCallback;

public final class ListView extends PullRefreshPane {
   private NinePatch evenBackground;
   private NinePatch oddBackground;
   private NinePatch selectionBackground;
   private Array<IconSource> items;
   private int itemType;
   private float itemHeight;
   private int visibleCount;
   private Label emptyLabel;
   private Group contentGroup;
   private boolean loading;
   private boolean pendingReload;
   /**
    * Rows created so far, indexed by the item position they were built for; refreshItems reuses
    * entry i for item i.
    */
   private Array<ItemPanel> itemPool;
   /**
    * Item index of the bottom row when load-more fired; refreshItems rebuilds rows around it.
    */
   private int resumeIndex;
   ValueCallback selectListener;
   ValueCallback longPressListener;

   /**
    * height is the height of one row; the view is visibleCount rows tall, so a height of 80 gives
    * a 400-unit viewport.
    */
   public ListView(int itemType, float width, float height) {
      super(new Group());
      this.loading = false;
      this.items = new Array<>(0);
      this.evenBackground = GameAssets.defaultPatch;
      this.oddBackground = GameAssets.defaultPatch;
      this.itemType = 0;
      this.itemType = itemType;
      this.contentGroup = (Group)super.getWidget();
      super.setOverscroll(false, true);
      this.itemHeight = height;
      this.emptyLabel = WidgetFactory.createBackgroundLabel((Drawable)null, GameAssets.defaultFont, ScreenLayout.textDark, LocalizedStrings.getText(777));
      this.emptyLabel.setVisible(false);
      this.visibleCount = 5;
      this.setSize(width, (float)this.visibleCount * this.itemHeight);
      this.itemPool = new Array<>(this.visibleCount);
      this.updateContentHeight();
   }

   /**
    * Content is never shorter than the viewport plus one unit, so the pane can always scroll.
    * Example with rows of 80 and a viewport of 400: 3 items (240) give a content height of 401,
    * and 10 items give 800.
    */
   private void updateContentHeight() {
      float newWidth = (float)this.items.size * this.itemHeight;
      if (newWidth <= this.getHeight()) {
         this.contentGroup.setHeight(this.getHeight() + 1.0F);
      } else {
         this.contentGroup.setHeight(newWidth);
      }

   }

   public final int getItemCount() {
      return this.items == null ? 0 : this.items.size;
   }

   /**
    * Only the pool is emptied, so the next refreshItems creates rows of the new class; rows
    * already in contentGroup are kept.
    */
   public final void setItemType(int itemType) {
      if (itemType != this.itemType) {
         this.itemPool.clear();
         this.itemType = itemType;
      }

   }

   public final void setEvenBackground(NinePatch evenBackground) {
      this.evenBackground = evenBackground;
   }

   public final void setEmptyText(String text) {
      this.emptyLabel.setText(text);
      this.emptyLabel.pack();
   }

   public final void setSelectListener(ValueCallback listener) {
      this.selectListener = listener;
   }

   /**
    * Appending keeps the current rows and scroll position. An empty list goes through setItems
    * instead, which clears the rows and scrolls to the top.
    */
   public final void addItems(IconSource[] items) {
      if (this.items != null && this.items.size != 0) {
         this.items.addAll(items);
         this.updateContentHeight();
      } else {
         this.setItems(items);
      }

   }

   /**
    * Recycles rows as the user scrolls and starts load-more when the view is pulled past the end;
    * it does nothing until rows exist.
    */
   @Override
   public final void act(float delta) {
      super.act(delta);
      Array children = this.contentGroup.getChildren();
      if (children.size != 0 && this.items.size != 0) {
         ItemPanel topItem = (ItemPanel)children.get(0);
         // The bottom row is child visibleCount + 1, clamped to the last child and the last item.
         // Example: with 5 visible, 20 items and 7 children, this is child 6.
         int vc = this.visibleCount;
         int index = vc + 1;
         ItemPanel bottomItem;
         if (index >= this.items.size) {
            index = Math.min(children.size - 1, this.items.size - 1);
         } else {
            index = Math.min(children.size - 1, index);
         }

         bottomItem = (ItemPanel)children.get(index);
         // Identity search (false) finds the item positions of the edge rows, so the data objects
         // must be the ones stored in items.
         int down = this.items.indexOf(topItem.data, false);
         index = this.items.indexOf(bottomItem.data, false);
         // vi is the item index just past the visible window. Example: with rows of 80 and scrollY
         // 170, ceil(2.125) + 5 = 8, which exceeds a bottom index of 6, so the top row is moved
         // down.
         int vi = MathUtils.ceil(this.getScrollY() / this.itemHeight) + this.visibleCount;
         float pos;
         // Recycle rows: the top row moves to the bottom when scrolling down, the bottom row to the top when scrolling up.
         if (vi > index) {
            if (index + 1 < this.items.size) {
               children.removeValue(topItem, false);
               IconSource nextData = this.items.get(index + 1);
               if (nextData != topItem.data) {
                  topItem.setData(nextData);
               }

               // Content y grows upward, so the next item sits one row height below the current
               // bottom row.
               pos = bottomItem.getY() - this.itemHeight;
               topItem.setY(pos);
               // Stripe colour follows the item index, not the row object, so alternation stays
               // stable while rows are recycled.
               topItem.setBackgroundPatch((index + 1) % 2 == 0 ? this.evenBackground : this.oddBackground);
               children.add(topItem);
               topItem.layoutContents();
            }
         } else if (vi - this.visibleCount - 1 < down && down > 0) {
            children.removeValue(bottomItem, false);
            IconSource previousData = this.items.get(down - 1);
            if (previousData != bottomItem.data) {
               bottomItem.setData(previousData);
            }

            pos = topItem.getY() + this.itemHeight;
            bottomItem.setY(pos);
            bottomItem.setBackgroundPatch((down - 1) % 2 == 0 ? this.evenBackground : this.oddBackground);
            children.insert(0, bottomItem);
            bottomItem.layoutContents();
         }

         // Scrolled past the bottom: start loading more once.
         float deltaLoadMore = 40.0F;
         // Fires once the content is scrolled more than 40 units beyond its end. loading stays
         // true until stopLoading or a short-list refreshItems clears it, so this repeats only
         // after that. It records resumeIndex and draws the inherited pull indicator through
         // lastBatch.
         if (this.bottomListener != null && this.getScrollY() - deltaLoadMore > this.contentGroup.getHeight() - this.getHeight() && !this.loading) {
            this.loading = true;
            this.pendingReload = true;
            this.resumeIndex = index;
            this.lastBatch.begin();
            Batch batch = this.lastBatch;
            pos = this.lastAlpha;
            this.drawPullIndicator(batch);
            this.lastBatch.end();
         }
      }

   }

   public final void startLoading() {
      this.loading = true;
   }

   public final void setOddBackground(NinePatch oddBackground) {
      this.oddBackground = oddBackground;
   }

   public final void setLoadMoreListener(ValueCallback listener) {
      this.bottomListener = listener;
   }

   /**
    * Replaces all data and rows and scrolls to the top; rows appear only after refreshItems.
    */
   public final void setItems(IconSource[] items) {
      this.clearItems();
      this.items.addAll(items);
      this.items.shrink();
      this.updateContentHeight();
      this.setScrollY(0.0F);
   }

   public final void stopLoading() {
      this.loading = false;
   }

   public final void setSelectionBackground(NinePatch selectionBackground) {
      this.selectionBackground = selectionBackground;
   }

   /**
    * Also cancels a pending load-more rebuild, so the next refreshItems starts from item 0.
    */
   public final void clearItems() {
      if (this.items != null) {
         this.items.clear();
      }

      if (this.contentGroup != null) {
         this.contentGroup.clearChildren();
      }

      this.pendingReload = false;
   }

   public final void clearItemPool() {
      this.itemPool.clear();
   }

   /**
    * Without a pending load-more, rows are built for items 0 to visibleCount + 2, or fewer if the
    * list is shorter. After load-more, the range is built around resumeIndex, unless the list
    * still fits in visibleCount rows.
    */
   public final void refreshItems() {
      int from = 0;
      int to;
      if (this.pendingReload) {
         if (this.items.size <= this.visibleCount) {
            this.pendingReload = false;
            this.loading = false;
            this.items.shrink();
            this.setScrollY(0.0F);
            to = this.items.size;
            this.updateContentHeight();
         } else {
            int actCount = this.contentGroup.getChildren().size;
            if (this.items.size >= actCount + 2) {
               // Example: resumeIndex 6, 15 items and 7 rows give from = 4 and to = min(6 + 5, 15)
               // = 11.
               from = this.resumeIndex - 2;
            }

            if (this.resumeIndex + this.visibleCount > this.items.size) {
               to = this.items.size;
            } else {
               to = this.resumeIndex + this.visibleCount;
            }
         }
      } else {
         if (this.items.size > this.visibleCount + 2) {
            to = this.visibleCount + 2;
         } else {
            to = this.items.size;
         }

         from = 0;
      }

      int i;
      // Pool rows before the range are detached from the content but stay in the pool for reuse.
      for(i = 0; i < from; ++i) {
         if (i < this.itemPool.size) {
            this.itemPool.get(i).remove();
         }
      }

      for(i = from; i < to; ++i) {
         ItemPanel row;
         IconSource item = this.items.get(i);
         // Item 0 is placed at the top. Example: with content height 800 and rows of 80, item 0
         // gets y 720 and item 9 gets y 0.
         int y = (int)((float)((int)this.contentGroup.getHeight()) - this.itemHeight * (float)(i + 1));
         int w = (int)this.getWidth();
         int h = (int)this.itemHeight;
         if (i < this.itemPool.size) {
            Gdx.app.log("ListView", "obtain ListItem");
            row = this.itemPool.get(i);
            row.setData(item);
            row.setBounds(0.0F, (float)y, (float)w, (float)h);
         } else {
            Gdx.app.log("ListView", "create new ListItem");
            // Types 0, 8 and any unlisted value fall to DefaultListItem. Type 9 routes its check
            // changes through SelectRelay to selectListener.
            switch (this.itemType) {
               case 1:
                  row = new CompactListItem(item, y, w, h);
                  break;
               case 2:
                  row = new ItemRow(item, y, w, h);
                  break;
               case 3:
                  row = new TitledCell(item, y, w, h);
                  break;
               case 4:
                  row = new ValueRow(item, y, w, h);
                  break;
               case 5:
                  row = new DetailCell(item, y, w, h);
                  break;
               case 6:
                  row = new FriendListItem(item, y, w, h);
                  break;
               case 7:
                  row = new AvatarListItem(item, y, w, h);
                  break;
               default:
                  row = new DefaultListItem(this, item, y, w, h);
                  break;
               case 9:
                  CheckListItem listItem = new CheckListItem(item, y, w, h);
                  listItem.changeListener = new SelectRelay(this);
                  row = listItem;
                  break;
               case 10:
                  row = new PlayerInfoRow(item, y, w, h);
                  break;
               case 11:
                  row = new TwoLineRow(item, y, w, h);
                  break;
               case 12:
                  row = new MessageRowView(item, y, w, h);
            }

            // Each new row gets its gesture listener once, when it is created, so pooled rows are
            // not given duplicates.
            row.addListener(new ItemGestureListener(this, row));
            this.itemPool.add(row);
         }

         row.setBackgroundPatch(i % 2 == 0 ? this.evenBackground : this.oddBackground);
         row.setDefaultPatch(this.selectionBackground);
         row.layoutContents();
         this.contentGroup.addActor(row);
      }

      this.layout();
   }

   public final Array<IconSource> getItems() {
      return this.items;
   }

   public final Array<Actor> getContentChildren() {
      return this.contentGroup.getChildren();
   }

   @Override
   public final void layout() {
      super.layout();
      for (Actor ac : this.contentGroup.getChildren()) {
         if (ac instanceof ItemPanel) {
            ItemPanel item = (ItemPanel)ac;
            item.setData(item.data);
         }
      }

      this.emptyLabel.setPosition((this.contentGroup.getWidth() - this.emptyLabel.getWidth()) / 2.0F, this.contentGroup.getHeight() - this.emptyLabel.getHeight() - (float)ScreenLayout.padding);
      this.emptyLabel.setVisible(!this.contentGroup.hasChildren());
   }
}
