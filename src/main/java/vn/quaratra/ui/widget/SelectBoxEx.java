/*
 * A drop-down selector built on a Button. The button shows the chosen item's text, and clicking it
 * toggles a full-screen overlay holding a scroll pane with a custom-drawn list of strings. Opening
 * places the pane above or below the button and scales it in. Closing scales it out, removes the
 * overlay through a queued action and reports the selected index to the callback. The listener
 * classes in this package read and change the package-private fields expanded, overlay, list and
 * selectedLabel, so any change to those fields affects them too.
 */
package vn.quaratra.ui.widget;

import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.List;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Widget;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.Cullable;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.Pools;
import com.badlogic.gdx.utils.Scaling;

import vn.me.engine.ui.AbstractScreen;
import vn.me.engine.ui.ValueCallback;

public final class SelectBoxEx extends Button {

    /**
     * Optional per-item drawables shown beside the label, matched to items by index.
     */
    private Array<Drawable> icons;
    /**
     * Whether the list is showing; ToggleClickListener flips it through setExpanded.
     */
    boolean expanded = false;
    /**
     * Receives the selected index each time the list collapses.
     */
    ValueCallback listener;
    Group overlay;// full-screen layer that holds the drop-down list and closes it on outside touches
    ItemList list;
    /**
     * Clips and scrolls the list inside the overlay; its scale is animated on open and close.
     */
    ScrollPane scrollPane;
    Label selectedLabel;
    private Image iconImage;

    public SelectBoxEx(String[] items, SelectBoxExStyle selectStyle, ValueCallback listener) {
        super(new Button.ButtonStyle());
        this.listener = listener;
        Button.ButtonStyle buttonStyle = getStyle();
        // Up and down share one drawable, so pressing the box gives no separate pressed look.
        buttonStyle.up = buttonStyle.down = selectStyle.background;

        overlay = new Group();
        // The overlay spans the whole design area, so any touch outside the list reaches
        // OutsideTouchListener.
        overlay.setSize(AbstractScreen.designWidth, AbstractScreen.designHeight);

        ListStyleEx itemStyle = new ListStyleEx();
        itemStyle.font = selectStyle.font;
        itemStyle.selection = selectStyle.listStyle.selection;
        // Both colours are the same, so the selected row is marked only by the selection drawable.
        itemStyle.fontColorSelected = itemStyle.fontColorUnselected = selectStyle.fontColor;
        itemStyle.listBackground = selectStyle.itemBackground;
        itemStyle.minRowHeight = selectStyle.minItemHeight;


        list = new ItemList(items, itemStyle);

        // Width is the widest item's text plus the background's horizontal borders, and height is
        // the background's minimum height; getPrefWidth and getPrefHeight hand this fixed size to
        // the layout.
        setSize(list.getWidth() + selectStyle.background.getLeftWidth()
                + selectStyle.background.getRightWidth(), buttonStyle.up.getMinHeight());
        ScrollPane.ScrollPaneStyle scrollStyle = new ScrollPane.ScrollPaneStyle();
        scrollStyle.background = selectStyle.scrollStyle.background;
        scrollPane = new ScrollPane(list, scrollStyle);
        scrollPane.setSmoothScrolling(true);
        // A touch in the list first reaches the list's own listeners, then this blocker stops it
        // before it bubbles to the overlay.
        scrollPane.addListener(new OverlayTouchBlocker(this));
        overlay.addActor(scrollPane);
        Label.LabelStyle labelStyle = new Label.LabelStyle(selectStyle.font, selectStyle.fontColor);
        selectedLabel = new Label("", labelStyle);
        // left aligned, lines centred vertically
        selectedLabel.setAlignment(8, 1);
        addListener(new ToggleClickListener(this));

        overlay.addListener(new OutsideTouchListener(this));

        // ItemListTouchListener, added inside ItemList, updates the selection on touch-down; this
        // click listener then runs on release, so the label shows the item just chosen.
        list.addListener(new ItemSelectListener(this));
        list.addListener(new SelectedTextListener(this));

        // Sets the label for the first item; with an empty item array this only logs an error.
        setSelectedIndex(0);
        iconImage = new Image();
        iconImage.setScaling(Scaling.fit);
        // label
        padRight(getStyle().up.getRightWidth());
        add(iconImage).left().expandY().uniformX().padLeft(6);
        add(selectedLabel).expandX().fillX().padLeft(6);
    }

    /**
     * An internal list with just the controls we need in order to perform custom rendering.
     */
    static final class ItemList extends Widget implements Cullable {
        private String[] items;
        private int selectedIndex;

        private Rectangle cullingArea;
        private float maxWidth;
        private float totalHeight;
        private float rowHeight;
        private float textLeft;
        private float textOffsetY;
        private ListStyleEx style;

        public ItemList(Object[] items, ListStyleEx listStyle) {
            if (listStyle == null)
                throw new IllegalArgumentException("style cannot be null.");
            this.style = listStyle;
            if (this.items != null)
                setItems(this.items);
            else
                invalidateHierarchy();

            // setItems converts and measures the items and resets the selection to 0; the widget
            // is then sized to its preferred size.
            setItems(items);
            setWidth(getPrefWidth());
            setHeight(getPrefHeight());

            addListener(new ItemListTouchListener(this));
        }

        /**
         * @return The index of the first found occurrence of the value in the {@link List}'s items. -1 if not found.
         */
        public int indexOf(String item) {
            // The search also moves the selection: to the match, or to -1 when there is none.
            // selectItem relies on this and restores index 0 on a miss, because getSelected cannot
            // read index -1.
            selectedIndex = -1;
            for (int i = 0, n = items.length; i < n; i++) {
                if (items[i].equals(item)) {
                    selectedIndex = i;
                    break;
                }
            }
            return selectedIndex;
        }

        void selectAtY(float y) {
            int oldIndex = selectedIndex;
            // Rows run top-down from the widget's top edge. Example: height 200, rowHeight 50,
            // touch y 120 gives (200-120)/50 = 1.6, truncated to row 1. Touches above or below the
            // list are clamped to the first or last row.
            selectedIndex = (int) ((getHeight() - y) / rowHeight);
            selectedIndex = Math.max(0, selectedIndex);
            selectedIndex = Math.min(items.length - 1, selectedIndex);
            if (oldIndex != selectedIndex) {
                // The change event is pooled; fire returns true when a listener cancels it, in
                // which case the old index is restored.
                ChangeListener.ChangeEvent event = Pools.obtain(ChangeListener.ChangeEvent.class);
                if (fire(event))
                    selectedIndex = oldIndex;
                Pools.free(event);
            }
        }

        public void setSelectedIndex(int index) {
            // Every index is out of range for an empty array, so this always throws then.
            if (index < 0 || index >= items.length)
                throw new GdxRuntimeException("index must be >= 0 and < " + items.length + ": " + index);
            selectedIndex = index;
        }

        public void setItems(Object[] items) {
            if (items == null) throw new IllegalArgumentException("items cannot be null.");
            // Non-string items are converted with String.valueOf, so a null element becomes the
            // text null.
            if (!(items instanceof String[])) {
                String[] safeItems = new String[items.length];
                for (int i = 0, n = items.length; i < n; i++)
                    safeItems[i] = String.valueOf(items[i]);
                items = safeItems;
            }
            this.items = (String[]) items;
            selectedIndex = 0;

            BitmapFont font = style.font;
            Drawable selectedDrawable = style.selection;

            // BitmapFont descent is negative, so subtracting it twice adds room under the cap
            // height. Example: cap 20 and descent -5 give 30, selection insets 4 and 4 give 38,
            // and a minRowHeight of 48 raises the result to 48.
            rowHeight = font.getCapHeight() - font.getDescent() * 2;
            rowHeight += selectedDrawable.getTopHeight() + selectedDrawable.getBottomHeight();
            rowHeight = Math.max(style.minRowHeight, rowHeight);
            textLeft = selectedDrawable.getLeftWidth();
            // Offset that centres one font line vertically inside a row.
            textOffsetY = (rowHeight - font.getLineHeight()) / 2f;

            maxWidth = 0;
            for (int i = 0; i < this.items.length; i++)
                maxWidth = Math.max(new GlyphLayout(font, this.items[i]).width, maxWidth);
            // Preferred height is the full stack of rows; the scroll pane clips it.
            totalHeight = items.length * rowHeight;

            invalidateHierarchy();
        }

        public String getSelected() {
            // Returns null on an empty array; when items are present the index must be valid.
            return items.length == 0 ? null : items[selectedIndex];
        }

        public int getSelectedIndex() {
            return selectedIndex;
        }

        public String[] getItems() {
            return items;
        }

        @Override
        public void draw(Batch batch, float parentAlpha) {
            BitmapFont font = style.font;
            Drawable selectedDrawable = style.selection;
            Color fontColorSelected = style.fontColorSelected;
            Color fontColorUnselected = style.fontColorUnselected;

            Color color = getColor();
            batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);

            float x = getX(), y = getY();
            // Rows span the parent's width when it is wider than the text, so the highlight fills
            // the scroll pane.
            float width = maxWidth;
            if (getParent() != null)
                width = Math.max(getParent().getWidth(), maxWidth);
            font.setColor(fontColorUnselected.r, fontColorUnselected.g, fontColorUnselected.b, fontColorUnselected.a
                    * parentAlpha);

            // Drawing starts at the top row and steps down one rowHeight per item, matching the
            // row order used by selectAtY.
            float itemY = this.getHeight();
            for (int i = 0; i < items.length; i++) {
                // A row is drawn only when it overlaps the culling area set by the scroll pane;
                // with no culling area every row is drawn.
                if (cullingArea == null || (itemY - rowHeight <= cullingArea.y + cullingArea.height && itemY >= cullingArea.y)) {
                    if (selectedIndex == i) {
                        selectedDrawable.draw(batch, x, y + itemY - rowHeight, width, rowHeight);
                        // The selected row gets the selection drawable and the selected colour,
                        // and the colour is switched back after its text is drawn.
                        font.setColor(fontColorSelected.r, fontColorSelected.g, fontColorSelected.b,
                                fontColorSelected.a * parentAlpha);
                    } else {
                        if (style.listBackground != null) {
                            style.listBackground.draw(batch, x, y + itemY - rowHeight, width, rowHeight);
                        }
                        font.setColor(fontColorUnselected.r, fontColorUnselected.g, fontColorUnselected.b,
                                fontColorUnselected.a * parentAlpha);
                    }
                    // Text starts textLeft in from the row's left edge and textOffsetY down from
                    // its top.
                    font.draw(batch, items[i], x + textLeft, y + itemY - textOffsetY);
                    if (selectedIndex == i) {
                        font.setColor(fontColorUnselected.r, fontColorUnselected.g, fontColorUnselected.b,
                                fontColorUnselected.a * parentAlpha);
                    }
                } else if (itemY < cullingArea.y) {
                    // Once a row lies wholly below the visible area, every later row is lower
                    // still, so the loop ends.
                    break;
                }
                itemY -= rowHeight;
            }
        }

        public float getPrefWidth() {
            return maxWidth;
        }

        public float getPrefHeight() {
            return totalHeight;
        }

        @Override
        public void setCullingArea(Rectangle cullingArea) {
            this.cullingArea = cullingArea;
        }
    }

    /**
     * Adds a minimum row height and a background for unselected rows to the standard list style.
     */
    static private final class ListStyleEx extends List.ListStyle {
        public int minRowHeight = 0;
        public Drawable listBackground;
    }

    public final int getSelectedIndex() {
        return list.getSelectedIndex();
    }

    /**
     * The overlay is dropped at once. The list resets its selection to 0 but the label is not
     * updated, so callers follow with setSelectedIndex, as SettingRow.setItems does.
     */
    public final void setItems(String[] items) {
        this.list.setItems(items);
        this.overlay.remove();
    }

    /**
     * @return index of the item, or -1 if it is missing (the first item is then selected)
     */
    public final int selectItem(String item) {
        // indexOf also moves the list selection to the match.
        int selectedIndex = this.list.indexOf(item);
        if (selectedIndex < 0) {
            setSelectedIndex(0);
        } else {
            selectedLabel.setText(this.list.getSelected());
        }
        return selectedIndex;
    }

    public final void setSelectedIndex(int index) {
        // Out-of-range indexes, including any index on an empty list, are logged and leave the
        // state unchanged.
        if (index >= 0 && index < this.list.getItems().length) {
            this.list.setSelectedIndex(index);
            selectedLabel.setText(this.list.getSelected());
            // The icon changes only when an icon array exists with an entry for this index.
            if (icons != null && list.getSelectedIndex() < icons.size) {
                iconImage.setDrawable(icons.get(list.getSelectedIndex()));
                layout();
            }
        } else {
            Gdx.app.error("SelectBoxEx", "loi index : " + index + " _ length : " + this.list.getItems().length);
        }
    }

    public final String getSelectedItem() {
        return this.list.getSelected();
    }

    void setExpanded(boolean expanded) {
        // Maps the box's origin to stage space. With no rotation or scale,
        // localToParentCoordinates cancels the negated position to (0, 0), which is then converted
        // as a local point to the box's bottom-left corner on the stage.
        Vector2 pos = localToStageCoordinates(localToParentCoordinates(new Vector2(-getX(), -getY())));
        this.expanded = expanded;

        // Clearing actions first stops a pending collapse from removing the overlay right after it
        // is re-added.
        scrollPane.clearActions();
        if (expanded) {

            // Show the list:
            float x = pos.x;
            // The list takes its text width capped at half the design width, but is never narrower
            // than the box.
            float width = Math.max(Math.min(AbstractScreen.designWidth / 2, list.getPrefWidth()), getWidth());
            float height;
            float y;
            // If the box's top edge is above the stage middle the list opens downward, otherwise
            // upward. Example: a box at y 100 with height 50 on a 720-high stage gives 150, which
            // is not above 360, so the list opens upward from y 150, capped by the space left and
            // half the design height.
            if (pos.y + getHeight() > getStage().getHeight() / 2) {
                height = Math.min(pos.y, list.getPrefHeight());
                y = pos.y - height;
                // With the origin at the top edge, the scale-in grows downward from the box.
                scrollPane.setOriginY(height);
            } else {
                y = pos.y + getHeight();
                height = Math.min(AbstractScreen.designHeight - y, AbstractScreen.designHeight / 2);
                height = Math.min(height, list.getPrefHeight());
                scrollPane.setOriginY(0);
            }
            scrollPane.setSize(width, height);
            scrollPane.setPosition(x, y);
            scrollPane.setScaleX(1);
            // The pane starts flattened and grows to full height over 0.2 seconds.
            scrollPane.setScaleY(0);
            scrollPane.addAction(Actions.scaleTo(1, 1, 0.2f));
            // With the overlay on the stage, touches outside the list hit the overlay instead of
            // the actors below.
            getStage().addActor(overlay);
            // Scrolls so the selected row is in view: index 2 of 5 items gives 2/4 = 0.5. A single
            // item uses 0 to avoid dividing by zero.
            float value = list.getItems().length > 1
                    ? list.getSelectedIndex() / (float) (list.getItems().length - 1) : 0;
            scrollPane.setScrollPercentY(value);
        } else {

            // Hide the list:
            scrollPane.setOriginX(scrollPane.getWidth() / 2);
            scrollPane.setScaleX(1);
            // Shrinks the pane to zero height over 0.2 seconds, then HideOverlayAction removes the
            // overlay.
            scrollPane.addAction(Actions.sequence(Actions.scaleTo(1, 0, 0.2f), new HideOverlayAction(this)));

            // The callback runs on every collapse, including an outside touch that changed
            // nothing.
            if (listener != null) {
                listener.accept(list.getSelectedIndex());
            }
        }
        scrollPane.setWidget(list);
        scrollPane.invalidate();
        Gdx.app.debug("SelectBoxEx", list.getSelected());
    }

    @Override
    public float getPrefHeight() {
        return getHeight();
    }

    @Override
    public float getPrefWidth() {
        return getWidth();
    }

    public final float getListWidth() {
        // Width of the widest item's text, used by SettingRow to size the box's cell.
        return list.maxWidth;
    }

    /**
     * Style built from the skin's default select box, scroll pane and list styles, plus a row
     * background and a minimum row height for the drop-down.
     */
    public static final class SelectBoxExStyle extends SelectBox.SelectBoxStyle {

        public Drawable itemBackground;
        public int minItemHeight;

        public SelectBoxExStyle(Skin skin) {
            super(skin.get(SelectBox.SelectBoxStyle.class));
            // Copies are made so that reassigning fields on this style leaves the skin's own style
            // objects unchanged.
            scrollStyle = new ScrollPane.ScrollPaneStyle(skin.get(ScrollPane.ScrollPaneStyle.class));
            listStyle = new List.ListStyle(skin.get(List.ListStyle.class));
        }

    }
}
