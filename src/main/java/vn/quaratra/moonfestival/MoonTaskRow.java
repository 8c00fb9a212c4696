/*
 * Base row for the task list, plus its nested RewardBox. A row puts an icon on the left and,
 * centred in the rest above the background2 strip, either the reward box or a wrapped message, all
 * sized from the static contentWidth. RewardBox shows a title, a formatted amount and an icon, and
 * changes background, title and touchability by state. Subclasses bind data, call setState and
 * setValue, then layoutRow.
 */
package vn.quaratra.moonfestival;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Scaling;

import vn.quaratra.screen.GameAssets;
import vn.quaratra.screen.LocalizedStrings;
import vn.quaratra.screen.ScreenLayout;
import vn.quaratra.screen.WidgetFactory;
import vn.quaratra.ui.widget.BackgroundGroup;
import vn.quaratra.screen.ViewUtils;
import vn.me.engine.ui.ValueCallback;

public class MoonTaskRow extends BackgroundGroup {
    /**
     * Both set by MoonFestivalScreen's constructor before rows are laid out; contentWidth is the
     * width of every row.
     */
    public static float minRowHeight;
    public static float contentWidth;
    protected RewardBox rewardBox;
    protected Label descLabel;
    protected Image icon;
    /**
     * Strip for extra labels; layoutRow sizes it to one regular-font line plus two paddings but
     * does not position it.
     */
    protected BackgroundGroup background2 = new BackgroundGroup();
    
    protected MoonTaskRow() {
        // The strip, icon and message ignore touches, so taps there fall through to the row
        // itself.
        background2.setTouchable(Touchable.disabled);

        icon = new Image(new TextureRegionDrawable(GameAssets.defaultIcon));
        icon.setScaling(Scaling.fit);
        icon.setTouchable(Touchable.disabled);

        rewardBox = new RewardBox();

        descLabel = new Label("", new Label.LabelStyle(GameAssets.smallFont, Color.WHITE));
        descLabel.setTouchable(Touchable.disabled);
        // centered
        descLabel.setAlignment(1);
        descLabel.setWrap(true);

        addActor(background2);
        addActor(icon);
        addActor(rewardBox);
        addActor(descLabel);
    }

    protected void layoutRow() {
        setWidth(contentWidth);
        float leftSb = 0;
        float rightSb = 0;
        float bottomSb = 0;
        float topSb = 0;
        int padding = ScreenLayout.padding;

        // A null background means no borders, so all four insets stay zero.
        if (background != null) {
            leftSb = background.getLeftWidth();
            rightSb = background.getRightWidth();
            bottomSb = background.getBottomHeight();
            topSb = background.getTopHeight();
        }
        background2.setWidth(getWidth());
        background2.setHeight(GameAssets.regularFont.getLineHeight() + padding * 2);

        WidgetFactory.revalidateLayout(icon);

        // Width right of the icon, less both side borders and one padding; it must be set before
        // layoutContent, which reads it.
        rewardBox.setWidth(getWidth() - leftSb - rightSb - padding - icon.getWidth());
        rewardBox.layoutContent();

        descLabel.setWidth(rewardBox.getWidth());
        descLabel.invalidate();
        descLabel.layout();
        descLabel.setHeight(descLabel.getPrefHeight());

        // Height fits the taller of the icon and padding + content + strip; e.g. icon 80, padding
        // 10, reward 50, message 30 and strip 40 give max(80, 100) = 100, plus both borders.
        setHeight(topSb + (bottomSb + Math.max(icon.getHeight(), padding + Math.max(descLabel.getHeight(), rewardBox.getHeight()) + background2.getHeight())));

        icon.setPosition(leftSb, getHeight() / 2 - icon.getHeight() / 2);
        // Reward box and message share one spot, centred between the icon and the row's right edge
        // and between the strip's top and the row's top; bindTask shows only one of them.
        rewardBox.setPosition((getWidth() + icon.getRight()) / 2 - rewardBox.getWidth() / 2,
                (background2.getTop() + getHeight()) / 2 - rewardBox.getHeight() / 2);
        descLabel.setPosition((getWidth() + icon.getRight()) / 2 - descLabel.getWidth() / 2,
                (background2.getTop() + getHeight()) / 2 - descLabel.getHeight() / 2);
    }

    protected final void setIcon(Drawable drawable) {
        icon.setDrawable(drawable);
    }

    protected static final class RewardBox extends BackgroundGroup {

        /**
         * Static and shared by every reward box; called only for single taps while the state is
         * available.
         */
        public static ValueCallback tapCallback;
        public Object task;

        public enum RewardState {
            available, received, pending
        }

        RewardBox.RewardState state = RewardBox.RewardState.available;
        private Label titleLabel;
        private Label valueLabel;
        private Image iconImage;

        public RewardBox() {
            background = GameAssets.availableBackground;

            titleLabel = WidgetFactory.createBackgroundLabel((Drawable) null, GameAssets.regularFont, (Color) null, LocalizedStrings.getText(1025));

            valueLabel = WidgetFactory.createBackgroundLabel((Drawable) null, GameAssets.regularFont, ScreenLayout.highlightColor, "0");

            iconImage = new Image(GameAssets.rewardIcon);
            iconImage.setScaling(Scaling.fit);

            this.addActor(iconImage);
            this.addActor(titleLabel);
            this.addActor(valueLabel);

            ViewUtils.touchOnlyGroup(this);
            this.addListener(new RewardTouchListener(this));
        }

        public final void layoutContent() {
            WidgetFactory.revalidateLayout(titleLabel);
            WidgetFactory.revalidateLayout(valueLabel);

            float combinedLabelsWidth = Math.max(titleLabel.getWidth(), valueLabel.getWidth());
            float leftSb = 0;
            float rightSb = 0;
            float bottomSb = 0;
            float topSb = 0;
            int padding = ScreenLayout.padding;

            if (background != null) {
                leftSb = background.getLeftWidth();
                rightSb = background.getRightWidth();
                bottomSb = background.getBottomHeight();
                topSb = background.getTopHeight();
            }

            // The icon keeps its natural width unless the box is too narrow, then shrinks to what
            // is left after the wider label, both borders and padding.
            iconImage.setWidth(Math.min(iconImage.getDrawable().getMinWidth(), getWidth() - combinedLabelsWidth - leftSb - rightSb - padding));
            iconImage.invalidate();
            iconImage.layout();
            iconImage.setHeight(iconImage.getPrefHeight());

            setHeight(topSb + (bottomSb + Math.max(iconImage.getHeight(), titleLabel.getHeight() + valueLabel.getHeight())));

            iconImage.setPosition(getWidth() - rightSb - iconImage.getWidth(), getHeight() / 2 - iconImage.getHeight() / 2);
            // Labels are centred at half the icon's x, title just above the middle and value just
            // below; e.g. an icon at x 150 centres them on x 75.
            titleLabel.setPosition(iconImage.getX() / 2 - titleLabel.getWidth() / 2, getHeight() / 2);
            valueLabel.setPosition(iconImage.getX() / 2 - valueLabel.getWidth() / 2, getHeight() / 2 - valueLabel.getHeight());
        }

        public final void setValue(long value) {
            valueLabel.setText(ViewUtils.formatWithUnit(value));
        }

        /**
         * Only available leaves the box touchable; received and pending share a background and
         * differ in title. Call before layoutContent so the new background's borders are used.
         */
        public final void setState(RewardBox.RewardState state) {
            this.state = state;
            
            if (state == RewardState.available) {
                background = GameAssets.availableBackground;
                titleLabel.setText(LocalizedStrings.getText(1025));
                setTouchable(Touchable.enabled);
            } else if (state == RewardState.received) {
                background = GameAssets.receivedBackground;
                titleLabel.setText(LocalizedStrings.getText(1029));
                setTouchable(Touchable.disabled);
            } else { //pending
                background = GameAssets.receivedBackground;
                titleLabel.setText(LocalizedStrings.getText(1030));
                setTouchable(Touchable.disabled);
            }
        }
    }
}
