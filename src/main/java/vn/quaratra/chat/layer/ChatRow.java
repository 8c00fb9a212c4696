/*
 * Lays out one chat entry: the avatar sits at the top left, the message wraps to its right, and
 * the sender's name is drawn over the start of the first message line. bind sizes everything from
 * the static rowWidth and minHeight, which ChatLayer sets once through setLayoutSizes before any
 * row is bound.
 */
package vn.quaratra.chat.layer;

import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Scaling;

import vn.quaratra.client.ItemImageLoader;
import vn.quaratra.screen.GameAssets;
import vn.quaratra.screen.ScreenLayout;
import vn.quaratra.screen.WidgetFactory;
import vn.quaratra.ui.widget.BackgroundGroup;
import vn.quaratra.ui.widget.EmotionLabel;
import vn.quaratra.ui.widget.TextureWidget;
import vn.me.engine.ui.DualCallback;

public final class ChatRow
extends BackgroundGroup {
    /**
     * Avatar side is five ninths of the item size; ChatLayer also uses it as the list's row size.
     */
    public static final float avatarSize = ScreenLayout.itemSize * 5 / 9;
    private static final int padding = ScreenLayout.padding / 2;
    private static final Label.LabelStyle nameStyle = new Label.LabelStyle(GameAssets.defaultFont, Color.WHITE);
    /**
     * Shared by all rows and set only by setLayoutSizes.
     */
    private static float rowWidth;
    private static float minHeight;
    /**
     * Passed to ItemImageLoader with each avatar request; both RowCallback methods are empty, so
     * nothing in the row reacts.
     */
    private final DualCallback listener = new RowCallback(this);
    private TextureWidget avatar = new TextureWidget();
    private Label nameLabel;
    private EmotionLabel messageLabel;

    public ChatRow() {
        this.avatar.setScaling(Scaling.fit);
        this.nameLabel = WidgetFactory.createLabel(nameStyle.font, Color.ORANGE, "", 8);
        this.nameLabel.setWrap(true);
        this.messageLabel = new EmotionLabel("", nameStyle);
        this.messageLabel.setAlignment(8);
        this.messageLabel.setWrap(true);
        this.addActor(this.avatar);
        this.addActor(this.messageLabel);
        this.addActor(this.nameLabel);
    }

    public ChatRow(ChatData chatData) {
        this();
        this.bind(chatData);
    }

    public static void setLayoutSizes(float f2, float f3) {
        rowWidth = f2;
        minHeight = f3;
    }

    /**
     * A null entry shows the fallback avatar with empty name and message, and is still laid out at
     * full row width.
     */
    public final void bind(ChatData chatData) {
        if (chatData != null) {
            this.avatar.setRegion(ItemImageLoader.getRegion(chatData.name, chatData.avatarId, this.listener));
            this.nameLabel.setText(chatData.name + ": ");
            // The name wraps within the row width minus the avatar and two paddings.
            this.nameLabel.setWidth(rowWidth - (float)(padding * 2) - avatarSize);
            this.nameLabel.invalidate();
            this.nameLabel.layout();
            this.nameLabel.setHeight(this.nameLabel.getPrefHeight());
            // Pad the message with spaces so its first line starts after the name label drawn on top of it.
            String string = ".";
            BitmapFont bitmapFont = this.nameLabel.getStyle().font;
            // Adds spaces after a "." until it is wider than the laid-out name. With a 40 pixel
            // name, a 3 pixel dot and 5 pixel spaces, 8 spaces are added, giving 43 > 40.
            while (new GlyphLayout(bitmapFont, string).width <= this.nameLabel.getGlyphLayout().width) {
                string = string + " ";
            }
            this.messageLabel.setText(string + chatData.message);
        } else {
            this.avatar.setRegion(ItemImageLoader.getFallbackRegion());
            this.nameLabel.setText("");
            this.messageLabel.setText("");
        }
        this.avatar.setSize(avatarSize, avatarSize);
        // The message width is one padding narrower than the row after the avatar.
        this.messageLabel.setWidth(rowWidth - avatarSize - (float)padding);
        this.messageLabel.invalidate();
        this.messageLabel.layout();
        this.messageLabel.setHeight(this.messageLabel.getPrefHeight());
        this.setWidth(rowWidth);
        this.avatar.setX(0.0f);
        this.messageLabel.setX(this.avatar.getRight() + (float)padding);
        this.nameLabel.setX(this.messageLabel.getX());
        // A single-line name ends at the message's top edge. A wrapped name is placed with its
        // bottom one line below the message top, so it extends above the message.
        if (this.nameLabel.getHeight() > this.nameLabel.getStyle().font.getLineHeight()) {
            this.nameLabel.setY(this.messageLabel.getTop() - this.nameLabel.getStyle().font.getLineHeight());
        } else {
            this.nameLabel.setY(this.messageLabel.getTop() - this.nameLabel.getHeight());
        }
        // The message stays at y 0, so the row height is the tallest of the avatar, minHeight and
        // the name's top. A 60 tall message with a single-line name and a 40 pixel avatar gives
        // 60.
        this.setHeight(Math.max(avatarSize, Math.max(minHeight, this.nameLabel.getTop())));
        // The avatar is pinned to the top of the row.
        this.avatar.setPosition(0.0f, this.getHeight() - avatarSize);
    }
}
