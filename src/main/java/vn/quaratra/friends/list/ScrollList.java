/*
 * Holds a vertical list of ExpandableGroup rows in a pull-to-refresh pane and attaches only the
 * rows near the viewport to its content group. addItem and addItems only collect rows. relayout
 * sizes the content, stacks the rows from the top down and attaches the first screenful; act then
 * slides the attached window firstIndex..lastIndex while scrolling, by at most one row at each end
 * per frame. onItemExpanded and onItemCollapsed grow or shrink the content and move the rows above
 * the changed one. An empty-text label is shown whenever there are no rows.
 */
package vn.quaratra.friends.list;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Array;

import java.util.Iterator;

import vn.quaratra.screen.GameAssets;
import vn.quaratra.screen.LocalizedStrings;
import vn.quaratra.screen.ScreenLayout;
import vn.quaratra.screen.WidgetFactory;
import vn.quaratra.ui.widget.PullRefreshPane;

public final class ScrollList extends PullRefreshPane {
    /**
     * Every row in display order, attached or not, with index 0 at the top.
     */
    private Array<ExpandableGroup> items;
    private Group content;
    /**
     * firstIndex and lastIndex bound the rows currently attached to content.
     */
    private int firstIndex;
    private int lastIndex;
    private Label emptyLabel;

    public ScrollList() {
        super(new Group());
        this.items = new Array<>(0);
        this.emptyLabel = WidgetFactory.createBackgroundLabel((Drawable) null, GameAssets.defaultFont, ScreenLayout.textDark, LocalizedStrings.getText(98));
        this.content = (Group) this.getWidget();
        super.setOverscroll(false, true);
    }

    private void updateEmptyLabel() {
        if (this.items.size == 0) {
            // Centred horizontally, one padding below the top of the content.
            emptyLabel.setPosition((content.getWidth() - emptyLabel.getWidth()) / 2, content.getHeight() - emptyLabel.getHeight() - ScreenLayout.padding);
            content.addActor(emptyLabel);
        } else {
            emptyLabel.remove();
        }
    }

    /**
     * Detaches everything, including the empty label; relayout must run after new rows are added.
     */
    public final void reset() {
        if (this.items != null) {
            this.items.clear();
        }
        this.content.clearChildren();
        this.emptyLabel.remove();
    }

    public final void addItems(Array<ExpandableGroup> newItems) {
        if (newItems != null) {
            for (Iterator<ExpandableGroup> iterator = newItems.iterator(); iterator.hasNext(); ) {
                ExpandableGroup item = iterator.next();
                if (item != null) {
                    this.addItem(item);
                }
            }
        }
    }

    public final void setEmptyText(String text) {
        this.emptyLabel.setText(text);
        this.emptyLabel.pack();
    }

    /**
     * Only records the row; it appears after relayout.
     */
    public final void addItem(ExpandableGroup item) {
        if (item != null) {
            this.items.add(item);
        }
    }

    // Attaches rows that scroll into view and detaches rows that scroll out of it.
    @Override
    public final void act(float delta) {
        super.act(delta);
        // Does nothing until rows exist and relayout has given content a height.
        if (this.items != null && this.items.size != 0 && this.content.getHeight() != 0.0F) {
            // Keeps lastIndex in range if the row list has shrunk.
            if (this.lastIndex >= this.items.size) {
                this.lastIndex = this.items.size - 1;
            }

            ExpandableGroup last = this.items.get(this.lastIndex);
            ExpandableGroup first = this.items.get(this.firstIndex);
            // Content y grows upward while scrollY counts down from the top, so the viewport spans
            // content height - scrollY - pane height up to content height - scrollY. This branch
            // runs when the last attached row's bottom is above the viewport's bottom, so there is
            // visible room below it.
            if (this.content.getHeight() - last.getY() < this.getHeight() + this.getScrollY()) {
                // The first attached row's bottom is above the viewport's top, so it is fully out
                // of view.
                if (this.content.getHeight() - this.getScrollY() <= first.getY()) {
                    this.items.get(this.firstIndex++).remove();
                }

                // Attaches the next row when one exists and fires its actions, as relayout does.
                if (this.lastIndex < this.items.size - 1) {
                    this.content.addActor(this.items.get(++this.lastIndex));
                    this.items.get(this.lastIndex).fireActions();
                }
            }

            // Runs while the first attached row's bottom is below the viewport's top.
            if (first.getY() < this.content.getHeight() - this.getScrollY()) {
                // The last attached row is dropped once its top is below the viewport's bottom.
                if (this.content.getHeight() - this.getHeight() - this.getScrollY() > last.getTop()) {
                    this.items.get(this.lastIndex--).remove();
                }

                if (this.firstIndex > 0) {
                    this.content.addActor(this.items.get(--this.firstIndex));
                    this.items.get(this.firstIndex).fireActions();
                }
            }

        }
    }

    /**
     * Rebuilds positions and the attached window from scratch; needed after the rows or the pane's
     * size change.
     */
    public final void relayout() {
        float width = 0.0F;
        float total = 0.0F;

        int i;
        for (i = 0; i < this.items.size; ++i) {
            total = this.items.get(i).getHeight() + total;
        }
        // At least the pane's height, as the rows below are placed from the pane's top: libGDX's
        // ScrollPane no longer stretches a widget that is not a Layout (this Group) to the pane.
        this.content.setHeight(Math.max(total, this.getHeight()));

        this.content.setY(this.getHeight() - this.content.getHeight());
        // Equals the content height, since that was just set to at least the pane height, and rows
        // stack down from it: rows of 50 in a content of 150 get y 100, 50 and 0.
        float top = this.content.getHeight() < this.getHeight() ? this.getHeight() : this.content.getHeight();

        for (i = 0; i < this.items.size; ++i) {
            if (i == 0) {
                this.items.get(i).setY(top - this.items.get(i).getHeight());
            } else {
                this.items.get(i).setY(this.items.get(i - 1).getY() - this.items.get(i).getHeight());
            }
        }

        // Rows are attached from the top, so the window starts at the first row.
        this.firstIndex = 0;
        // width holds the summed height. Rows are attached until that sum exceeds the pane, so one
        // partly hidden row is included: four rows of 50 in a pane of 120 attach rows 0 to 2 and
        // set lastIndex to 2.
        for (i = 0; i < this.items.size; ++i) {
            if (width > this.getHeight()) {
                this.lastIndex = i - 1;
                break;
            }

            this.content.addActor(this.items.get(i));
            this.items.get(i).fireActions();
            width += this.items.get(i).getHeight();
        }

        this.layout();
        this.updateEmptyLabel();
    }

    public final void removeItem(ExpandableGroup item) {
        // Removal by identity; relayout then rebuilds the window.
        this.items.removeValue(item, true);
        item.remove();
        this.lastIndex = this.lastIndex > 1 ? this.lastIndex - 1 : 0;
        this.relayout();
    }

    public final void onItemExpanded(ExpandableGroup item) {
        if (item.getSubRows().size > 0) {
            // Content grows by the sub-rows' height. Because y counts from the bottom, the rows
            // before the top-level row move up by the same amount, which opens the space below
            // them.
            this.content.setHeight(this.content.getHeight() + item.subRowsHeight());

            // Walk up to the top-level row that contains the expanded group.
            ExpandableGroup topItem;
            for (topItem = item; topItem.getOwnerActor() != this; topItem = (ExpandableGroup) topItem.getOwnerActor()) {
            }

            int index = this.items.indexOf(topItem, true);
            // Index 0 has no rows above it, so nothing moves.
            if (index > 0) {
                --index;

                for (; index >= 0; --index) {
                    this.items.get(index).setY(this.items.get(index).getY() + item.subRowsHeight());
                }
            }
        }

        this.layout();
    }

    public final void onItemCollapsed(ExpandableGroup item) {
        if (item.getSubRows().size > 0) {
            // The reverse of onItemExpanded: content shrinks, and the rows above the top-level row
            // move down by the sub-rows' height.
            this.content.setHeight(this.content.getHeight() - item.subRowsHeight());

            // Walk up to the top-level row that contains the collapsed group.
            ExpandableGroup topItem;
            for (topItem = item; topItem.getOwnerActor() != this; topItem = (ExpandableGroup) topItem.getOwnerActor()) {
            }

            int index = this.items.indexOf(topItem, true);
            if (index > 0) {
                --index;

                for (; index >= 0; --index) {
                    this.items.get(index).setY(this.items.get(index).getY() - item.subRowsHeight());
                }
            }
        }

        this.layout();
    }

    @Override
    public final void layout() {
        super.layout();
        // Places the empty label again on each layout so it follows the content's size.
        this.updateEmptyLabel();
    }
}
