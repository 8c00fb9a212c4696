/*
 * Vertical list of collapsible items that can be narrowed by a case-insensitive title filter.
 * items holds every added ExpandableItem and filteredItems the matches for the current filterText.
 * rebuild re-adds whichever array applies as table rows and sets each row's owner. Tapping an
 * item's header toggles its child rows, and each change to an item's children calls the owner's
 * refresh, which rebuilds the whole list. The optional title label is shown only when the
 * displayed array is empty, and it switches to defaultTitle while a filter is active.
 */
package vn.quaratra.ui.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Tree;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;

import vn.quaratra.screen.GameAssets;
import vn.quaratra.screen.LocalizedStrings;
import vn.quaratra.screen.ScreenLayout;
import vn.quaratra.screen.WidgetFactory;

public class FilterableList
        extends Table {
    /**
     * Every added item in insertion order, with no duplicates by identity.
     */
    protected Array<ExpandableItem> items = new Array<FilterableList.ExpandableItem>(0);
    protected String filterText = "";
    /**
     * Matches for the current filter; setFilter clears and refills it.
     */
    protected Array<ExpandableItem> filteredItems = new Array<FilterableList.ExpandableItem>(0);
    private String defaultTitle = "";
    protected Label titleLabel;
    /**
     * Title held back while a filter is active so it can be restored; null when nothing is held.
     */
    private String savedTitle;

    public FilterableList() {
        this(false);
    }

    public FilterableList(final boolean titleVisible) {
        this.reset();
        this.top().left();
        this.defaults().fill().expandX().left();
        if (titleVisible) {
            // Created only when titleVisible is true; otherwise an empty list shows nothing.
            this.titleLabel = WidgetFactory.createBackgroundLabel((Drawable) null, GameAssets.defaultFont, Color.GRAY, LocalizedStrings.getText(777));
        }
    }

    private void rebuild(final Array<ExpandableItem> list) {
        this.clearChildren();
        this.top().left();
        this.defaults().fillX().expandX().left();
        // Null entries are skipped but still count toward list.size, so an array holding only
        // nulls shows neither rows nor the title label.
        for (int i = 0; i < list.size; i++) {
            if (list.get(i) != null) {
                this.add(list.get(i));
                this.row();
                // Setting owner here lets each displayed item reach this list from
                // refreshChildren.
                list.get(i).owner = this;
            }
        }
        if (list.size == 0) {
            if (this.titleLabel != null) {
                this.add(this.titleLabel).pad(0);
            }
        }

        this.layout();
    }

    protected void applyFilter() {
        for (final ExpandableItem item : this.items) {
            // filterText is already lower-cased by setFilter, so this is a case-insensitive
            // substring match: the filter "ab" matches the title "Table". Matches are appended, so
            // filteredItems must be cleared first.
            if (item != null && item.titleLabel.getText().toString().toLowerCase().contains(this.filterText)) {
                this.filteredItems.add(item);
            }
        }
    }

    public final void setFilter(String filterStr) {
        // A null filterStr throws here.
        this.filterText = filterStr.toLowerCase();
        this.filteredItems.clear();
        if (this.filterText.length() > 0) {
            this.applyFilter();
            this.filteredItems.shrink();
            // Only the title from before the first non-empty filter is saved; later filter changes
            // keep it until the filter is cleared.
            if (this.savedTitle == null && this.titleLabel != null) {
                this.savedTitle = this.titleLabel.getText().toString();
            }
            if (this.titleLabel != null && !this.titleLabel.getText().equals(this.defaultTitle)) {
                this.setTitle(this.defaultTitle);
            }
            this.rebuild(this.filteredItems);
        } else {
            if (this.savedTitle != null) {
                this.setTitle(this.savedTitle);
                this.savedTitle = null;
            }
            this.rebuild(this.items);
        }
    }

    public final void addItem(final ExpandableItem item) {
        // A duplicate by identity is ignored. The row goes straight into the table rather than
        // through rebuild, and filteredItems is not updated.
        if (!this.items.contains(item, true)) {
            this.items.add(item);
            this.add(item);
            this.row();
            item.owner = this;
        }
    }

    public final Label getTitleLabel() {
        return this.titleLabel;
    }

    public final void setTitle(final String title) {
        if (this.titleLabel != null) {
            this.titleLabel.setText(title);
            this.titleLabel.pack();
            // refresh rebuilds the rows so the title cell picks up its new size.
            this.refresh();
        }
    }

    public final void clearItems() {
        // After clearing, refresh shows only the title label, if there is one.
        this.clearChildren();
        this.items.clear();
        this.filteredItems.clear();
        this.refresh();
    }

    /**
     * Shown as the title while a filter is active.
     */
    public final void setDefaultTitle(final String m) {
        this.defaultTitle = m;
    }

    public final void refresh() {
        // The list is rebuilt from filteredItems while a filter is active, and from all
        // items otherwise.
        if (this.isFiltering()) {
            this.rebuild(this.filteredItems);
        } else {
            this.rebuild(this.items);
        }
    }

    public final boolean isFiltering() {
        return this.filterText.length() > 0;
    }

    /**
     * One row of the list: a touchable header with the expand icon, title, child count and an
     * arrow icon, and a child table below it for rows added by addChild. expanded decides whether
     * the child rows, or the detail label when there are none, are laid out. refreshChildren is
     * the one place that re-adds those rows and updates the count.
     */
    public static class ExpandableItem
            extends Table {
        /**
         * Child rows in display order, with no duplicates by identity.
         */
        protected Array<Table> children = new Array<Table>(0);
        protected Label countLabel;
        protected Label titleLabel;
        protected boolean expanded = true;
        protected boolean countVisible = true;
        protected boolean toggleEnabled = true;
        protected boolean iconVisible = true;
        protected Style style;
        protected Label detailLabel;
        protected Image expandIcon;
        protected Image arrowIcon;
        protected Table headerTable;
        protected Table childTable;
        /**
         * Set by FilterableList when the item is added or rebuilt; null until then, so
         * refreshChildren does not touch a list before that.
         */
        protected FilterableList owner;

        public ExpandableItem(final String title, final boolean isDescription, final Style style) {
            this.style = style;
            this.reset();
            this.setBackground(style.childBackground);
            this.childTable = new Table();
            this.childTable.left();
            // Each child row defaults to style.spacing in height.
            this.childTable.defaults().left().expandX().fillX().height(style.spacing);
            this.expandIcon = new Image();
            this.expandIcon.setScaling(Scaling.fit);
            this.arrowIcon = new Image();
            this.arrowIcon.setScaling(Scaling.none);
            this.titleLabel = WidgetFactory.createBackgroundLabel((Drawable) null, style.font, style.fontColor, title);
            this.titleLabel.setAlignment(Align.left, Align.center);

            this.countLabel = WidgetFactory.createBackgroundLabel((Drawable) null, style.font, style.fontColor, "");
            this.countLabel.setAlignment(Align.left, Align.center);

            this.left();
            this.defaults().left().expandX().fillX();
            this.headerTable = new Table();
            this.headerTable.setTouchable(Touchable.enabled);
            this.headerTable.setBackground(style.headerBackground);
            this.headerTable.left();
            // The header's default height is rowHeight, which the expand icon's size reads back
            // through getMinHeight.
            this.headerTable.defaults().padLeft(ScreenLayout.padding).height(style.rowHeight).left();
            this.headerTable.add(this.expandIcon).size(this.headerTable.defaults().getMinHeight());
            this.headerTable.add(this.titleLabel).expandX();
            this.headerTable.add(this.countLabel).fillX().expandX();
            // The arrow is 6 smaller than rowHeight, so a rowHeight of 30 gives a 24 by 24 cell.
            this.headerTable.add(this.arrowIcon).right().size(style.rowHeight - 6).padRight(ScreenLayout.padding);
            this.add(this.headerTable).height(this.style.rowHeight);
            this.row();
            this.add(this.childTable);
            this.headerTable.addListener(new ToggleListener(this));
            if (isDescription) {
                // Only description items get a detail label, which is shown in place of child rows
                // when there are none.
                this.detailLabel = WidgetFactory.createBackgroundLabel((Drawable) null, style.detailFont, style.detailColor, "");
            }
            // Rebuilds the header without the expand icon, so a new item has no icon until
            // setHeaderIconShown(true).
            this.setHeaderIconShown(false);
        }

        public final void addArrowListener(final ActorGestureListener listener) {
            if (this.arrowIcon != null) {
                this.arrowIcon.addListener(listener);
            }
        }

        public final void setDetail(final String msg) {
            if (this.detailLabel != null) {
                this.detailLabel.setText(msg);
                this.detailLabel.pack();
                this.refreshChildren();
            }
        }

        public void addChild(final Table actor) {
            // Adding the same table twice is ignored. Each new child triggers refreshChildren,
            // which rebuilds the whole list once owner is set.
            if (!this.children.contains(actor, true)) {
                this.children.add(actor);
                this.refreshChildren();
            }
        }

        public void setExpanded(final boolean val) {
            // After disableToggle both taps and direct calls are ignored.
            if (this.toggleEnabled) {
                this.expanded = val;
                this.refreshChildren();
            }
        }

        public void refreshChildren() {
            this.getCell(this.headerTable).height(this.style.rowHeight);
            // Child rows are rebuilt from scratch on each call.
            this.childTable.clearChildren();
            if (this.expanded) {
                if (this.style.minusIcon != null) {
                    this.expandIcon.setDrawable(this.style.minusIcon);
                    this.expandIcon.layout();
                }
                for (int i = 0; i < this.children.size; i++) {
                    final Table child = this.children.get(i);
                    if (child != null) {
                        this.childTable.add(child).pad(0).fillX().expandX().padLeft(this.style.indent);
                        this.childTable.row();
                    }
                }
                // The detail label appears only when the item is expanded and has no children, at
                // its preferred height.
                if (this.children.size == 0 && this.detailLabel != null) {
                    this.childTable.add(this.detailLabel).pad(0).height(this.detailLabel.getPrefHeight());
                }
            } else {
                if (this.style.plusIcon != null) {
                    this.expandIcon.setDrawable(this.style.plusIcon);
                    this.expandIcon.layout();
                }
            }
            this.layout();
            if (this.owner != null) {
                // The owner's refresh rebuilds the whole list, so changing one item also
                // re-lays-out its siblings.
                this.owner.refresh();
            }
            this.updateCount();
            // Whichever of count and title is visible takes the header's spare width; while the
            // count is shown the title keeps only its preferred size.
            if (this.countLabel.isVisible()) {
                this.headerTable.getCell(this.countLabel).fillX().expandX();
                this.headerTable.getCell(this.titleLabel).fill(false, false).expand(false, false);
            } else {
                this.headerTable.getCell(this.titleLabel).fillX().expandX();
                this.headerTable.getCell(this.countLabel).fill(false, false).expand(false, false);
            }
        }

        public final void removeChild(final Table actor) {
            this.children.removeValue(actor, true);
            this.children.shrink();
            this.refreshChildren();
        }

        public final void setTitle(final String title) {
            this.titleLabel.setText(title);
            this.titleLabel.layout();
            this.headerTable.layout();
            this.invalidate();
        }

        public final void setCountVisible(final boolean a) {
            this.countVisible = a;
            // The next updateCount recomputes this, and it hides the label when there are no
            // children even if countVisible is true.
            this.countLabel.setVisible(a);
        }

        protected void updateCount() {
            // Three children give "(3)".
            this.countLabel.setText("(" + this.children.size + ")");
            this.countLabel.setVisible(this.countVisible && this.children.size > 0);
        }

        public final void setHeaderIconShown(final boolean isVisible) {
            // Re-adding keeps the constructor's cell order; when the icon is hidden its cell is
            // left out entirely.
            this.headerTable.clearChildren();
            if (isVisible) {
                if (this.expanded) {
                    if (this.style.minusIcon != null) {
                        this.expandIcon.setDrawable(this.style.minusIcon);
                        this.expandIcon.layout();
                    }
                } else {
                    if (this.style.plusIcon != null) {
                        this.expandIcon.setDrawable(this.style.plusIcon);
                        this.expandIcon.layout();
                    }
                }
                this.headerTable.add(this.expandIcon).size(this.headerTable.defaults().getMinHeight());
            } else {
                this.expandIcon.setDrawable(null);
            }
            this.headerTable.add(this.titleLabel).expandX();
            this.headerTable.add(this.countLabel).fillX().expandX();
            this.headerTable.add(this.arrowIcon).right().size(style.rowHeight - 6).padRight(ScreenLayout.padding);
            this.iconVisible = isVisible;
            this.expandIcon.setVisible(this.iconVisible);
        }

        public final void disableToggle() {
            // Only setExpanded checks this; taps still reach ToggleListener and record a click.
            this.toggleEnabled = false;
        }

        public final Array<Table> getItems() {
            return this.children;
        }

        public final void clearItems() {
            this.children.clear();
            this.children.shrink();
            this.refreshChildren();
        }

        public final int getItemCount() {
            return this.children.size;
        }

        public final String getTitle() {
            return this.titleLabel.getText().toString();
        }

        public final Style getStyle() {
            return this.style;
        }

        /**
         * Defaults: the default font, white titles, gray detail text, plus and minus icons from
         * the skin's default TreeStyle, no backgrounds and no indent.
         */
        public static final class Style {
            public BitmapFont font = GameAssets.defaultFont;
            public Color fontColor = Color.WHITE;
            public int spacing = ScreenLayout.itemSize;
            public int indent = 0;
            /**
             * Field initialisers run in order, so this reads the default font set above; with a
             * line height of 20 and padding 5 the row is 30 high.
             */
            public int rowHeight = (int) (Math.max(this.font.getCapHeight(), this.font.getLineHeight()) + ScreenLayout.padding * 2);
            public BitmapFont detailFont = GameAssets.defaultFont;
            public Color detailColor = Color.GRAY;
            public Drawable plusIcon;
            public Drawable minusIcon;
            public Drawable headerBackground;
            public Drawable childBackground;

            public Style() {
                final Tree.TreeStyle ts = GameAssets.skin.get(Tree.TreeStyle.class);
                if (ts != null) {
                    this.plusIcon = ts.plus;
                    this.minusIcon = ts.minus;
                }
            }

            /**
             * The icons still come from the default constructor, and rowHeight is replaced rather
             * than recomputed from the new font.
             */
            public Style(final Drawable headerBg, final Drawable childBg, final BitmapFont font, final Color fontColor, final int spacing, final int rowHeight) {
                this();
                this.headerBackground = headerBg;
                this.childBackground = childBg;
                this.font = font;
                this.fontColor = fontColor;
                this.spacing = spacing;
                this.rowHeight = rowHeight;
            }
        }
    }
}
