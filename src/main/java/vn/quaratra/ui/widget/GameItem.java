/*
 * A Table that shows a game's icon inside a frame, stacked above a name label, and reports taps
 * with the item's type byte. The constructor sizes the frame and icon from the larger of the
 * normal and pressed icons. resize and setIcon recompute those sizes and re-pack the table, and a
 * GameItemClickListener swaps drawables on touch. The ItemStyle is kept by reference, so changes
 * setIcon makes to it are seen by any other holder of that style object.
 */
package vn.quaratra.ui.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Scaling;

import vn.quaratra.screen.GameAssets;
import vn.quaratra.screen.WidgetFactory;
import vn.me.engine.ui.ValueCallback;

public final class GameItem extends Table
{
    /**
     * The value passed to clickListener on a tap.
     */
    byte itemType = -1;
    String gameName = "";
    ItemStyle style;
    ValueCallback clickListener;
    Image iconImage;
    private Label nameLabel;
    Image frameImage;
    private Group iconGroup;
    /**
     * Read by the touch-up handler to keep the pressed icon and frame showing.
     */
    boolean selected = false;

    public GameItem(ItemStyle itemStyle, byte type, String name, ValueCallback listener)
    {
        itemType = type;
        gameName = name;
        style = itemStyle;
        clickListener = listener;

        // build up the item
        iconImage = new Image(style.icon);
        iconImage.setScaling(Scaling.none);
        nameLabel = WidgetFactory.createBackgroundLabel(style.labelStyle.background, style.labelStyle.font, style.labelStyle.fontColor, name);
        frameImage = new Image(style.frame);
        iconGroup = new Group();

        // The frame grows by the frame's left border on x and its bottom border on y, less 2
        // pixels: a 64x64 icon with 6-pixel borders gives a 68x68 frame. The pressed frame is
        // checked first, so the size fits whichever frame is larger when pressed.
        float maxW = itemStyle.icon.getMinWidth();
        float maxH = itemStyle.icon.getMinHeight();
        if (itemStyle.pressedIcon != null)
        {
            maxW = Math.max(maxW, itemStyle.pressedIcon.getMinWidth());
            maxH = Math.max(maxH, itemStyle.pressedIcon.getMinHeight());
        }
        if (itemStyle.pressedFrame != null)
        {
            frameImage.setWidth(maxW + itemStyle.pressedFrame.getLeftWidth() - 2);
            frameImage.setHeight(maxH + itemStyle.pressedFrame.getBottomHeight() - 2);
        }
        else if (itemStyle.frame != null)
        {
            frameImage.setWidth(maxW + itemStyle.frame.getLeftWidth() - 2);
            frameImage.setHeight(maxH + itemStyle.frame.getBottomHeight() - 2);
        }
        else
        {
            frameImage.setSize(maxW, maxH);
        }
        iconGroup.setSize(frameImage.getWidth(), frameImage.getHeight());

        // With Scaling.none, the icon drawable keeps its native size inside this frame-sized
        // image.
        iconImage.setSize(frameImage.getWidth(), frameImage.getHeight());

        iconGroup.addActor(frameImage);
        iconGroup.addActor(iconImage);
        // The table gets a background only when the style provides one.
        if (itemStyle.background != null)
            setBackground(itemStyle.background);
        add(iconGroup);
        row();
        add(nameLabel);
        invalidate();
        // pack sizes the table to its preferred size: the icon row above the label row.
        pack();

        addListener(new GameItemClickListener(this));
    }

    /**
     * Update the icon width and height to desired values.
     *
     * @param width  the new width value
     * @param height the new height value
     */
    public void resize(float width, float height)
    {
        // resize the icon
        iconImage.setScaling(Scaling.fit);
        // Unlike the constructor, Scaling.fit stretches or shrinks the drawable to the requested
        // box while keeping its aspect ratio. layout() then applies this immediately.
        iconImage.setSize(width, height);
        iconImage.layout();

        // resize the frame
        if (style.pressedFrame != null)
        {
            // This uses the same border arithmetic as the constructor, but with the requested size
            // instead of the icon's minimum size.
            frameImage.setWidth(style.pressedFrame.getLeftWidth() + width - 2);
            frameImage.setHeight(style.pressedFrame.getBottomHeight() + height - 2);
        }
        else if (style.frame != null)
        {
            frameImage.setWidth(style.frame.getLeftWidth() + width - 2);
            frameImage.setHeight(style.frame.getBottomHeight() + height - 2);
        }
        else
        {
            frameImage.setSize(width, height);
        }
        iconGroup.setSize(frameImage.getWidth(), frameImage.getHeight());

        // this is important
        getCell(iconGroup).size(iconGroup.getWidth(), iconGroup.getHeight());
        // Pinning the cell to the group's new size makes the following pack lay out the icon row
        // at that size.
        invalidate();
        pack();
    }

    /**
     * Sets the icon to a new drawable.
     *
     * @param newIcon a Drawable instance.
     */
    public void setIcon(Drawable newIcon)
    {
        // These assignments change the shared style. With pressedIcon cleared, the item shows the
        // new icon even while pressed.
        style.icon = newIcon;
        style.pressedIcon = null;
        style.overlay = null;

        // setup icon.
        if (style.pressedIcon != null)
        {
            iconImage.setDrawable(selected ? style.pressedIcon : style.icon);
        }
        else // default mode.
        {
            iconImage.setDrawable(style.icon);
        }

        // recalculate the icon size.
        {
            // If neither a frame nor a pressed frame is set, no branch runs, and the frame keeps
            // its previous size, which the group and icon then copy.
            float maxW = style.icon.getMinWidth();
            float maxH = style.icon.getMinHeight();

            if (style.pressedIcon != null)
            {
                maxW = Math.max(maxW, style.pressedIcon.getMinWidth());
                maxH = Math.max(maxH, style.pressedIcon.getMinHeight());
            }

            if (style.pressedFrame != null)
            {
                frameImage.setWidth(maxW + style.pressedFrame.getLeftWidth() - 2);
                frameImage.setHeight(maxH + style.pressedFrame.getBottomHeight() - 2);
            }
            else if (style.frame != null)
            {
                frameImage.setWidth(maxW + style.frame.getLeftWidth() - 2);
                frameImage.setHeight(maxH + style.frame.getBottomHeight() - 2);
            }
        }

        iconGroup.setSize(frameImage.getWidth(), frameImage.getHeight());
        iconImage.setSize(frameImage.getWidth(), frameImage.getHeight());

        // redo layout.
        clearChildren();
        add(iconGroup);
        row();
        add(nameLabel);
        invalidate();
        pack();
    }

    /**
     * Style for the Game Item.
     */
    public static final class ItemStyle
    {
        /**
         * Must be non-null before a GameItem is built, because the constructor and setIcon read
         * its minimum size.
         */
        public Drawable icon;

        /**
         * Icon texture when Button is pressed.
         */
        public Drawable pressedIcon;
        /**
         * Overlay icon texture.
         */
        public Drawable overlay;
        /**
         * Frame's texture when Button is pressed.
         */
        public Drawable pressedFrame;
        /**
         * Frame's texture.
         */
        public Drawable frame;
        /**
         * Swapped in on touch down. The normal background is restored on touch up.
         */
        public Drawable pressedBackground;

        public Drawable background;

        public Label.LabelStyle labelStyle;

        public ItemStyle()
        {
            // Labels default to the regular font in white. The constructor also reads this style's
            // background for the name label.
            labelStyle = new Label.LabelStyle(GameAssets.regularFont, Color.WHITE);
        }
    }
}
