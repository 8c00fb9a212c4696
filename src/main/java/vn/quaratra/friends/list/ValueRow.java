/*
 * Single-line variant of ItemPanel: avatar, footer, subtitle, icon and value are laid out left to
 * right at fixed widths and centred vertically. When the data is a ProgressItem, the avatar shows
 * a selected mark while visible and the icon shows an active or inactive mark by ready. The images
 * passed to setAvatar and setImage are ignored.
 */
package vn.quaratra.friends.list;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;

import vn.quaratra.icons.IconSource;
import vn.quaratra.models.ProgressItem;
import vn.quaratra.screen.GameAssets;
import vn.quaratra.ui.widget.ItemPanel;

public final class ValueRow extends ItemPanel {

    /**
     * Shared by all rows and created once, on the first construction.
     */
    private static TextureRegionDrawable activeDrawable,
            inactiveDrawable, selectedDrawable;

    /**
     * Static sizes read by the constructor; they must be set before rows are created, or they are
     * zero.
     */
    public static float leftWidth, middleWidth, rightWidth;
    public static float iconSize2, badgeSize;
    private ProgressItem model;

    public ValueRow(IconSource source, float height, float width, float padding) {
        super(source, height, width, padding);

        if (selectedDrawable == null) {
            selectedDrawable = new TextureRegionDrawable(GameAssets.selectedMark);
            inactiveDrawable = new TextureRegionDrawable(GameAssets.inactiveMark);
            activeDrawable = new TextureRegionDrawable(GameAssets.activeMark);
        }

        avatar.setScaling(Scaling.none);
        icon.setScaling(Scaling.none);
        avatar.setSize(iconSize2, iconSize2);
        icon.setSize(badgeSize, badgeSize);

        avatar.setShowBackground(false);
        footerLabel.getStyle().fontColor = Color.YELLOW;
        footerLabel.setAlignment(Align.left);

        subtitleLabel.setAlignment(Align.center);
        valueLabel.setAlignment(Align.center);

        footerLabel.setWidth(leftWidth);
        subtitleLabel.setWidth(middleWidth);
        valueLabel.setWidth(rightWidth);

        setData(source);
    }

    @Override
    protected void layoutContents() {
        icon.setY((getHeight() - icon.getHeight()) / 2);
        avatar.setY((getHeight() - avatar.getHeight()) / 2);
        valueLabel.setY((getHeight() - valueLabel.getHeight()) / 2);
        footerLabel.setY((getHeight() - footerLabel.getHeight()) / 2);
        subtitleLabel.setY((getHeight() - subtitleLabel.getHeight()) / 2);

        // Each element starts at the right edge of the previous one, so the row's content width is
        // the sum of the element widths.
        avatar.setX(0);
        footerLabel.setX(avatar.getRight());
        subtitleLabel.setX(footerLabel.getRight());
        icon.setX(subtitleLabel.getRight());
        valueLabel.setX(icon.getRight());
    }

    @Override
    public void setAvatar(TextureRegion avatar) {
        if (model != null && selectedDrawable != null) {
            this.avatar.setRegion(model.visible ? selectedDrawable.getRegion() : null);
        }
    }

    @Override
    public void setFooter(String string) {
        footerLabel.setText(string);
    }

    @Override
    public void setImage(TextureRegion image) {
        if (model != null && activeDrawable != null && inactiveDrawable != null) {
            icon.setDrawable(model.ready ? activeDrawable : inactiveDrawable);
        }

    }

    @Override
    public void setSubtitle(String subtitle) {
        subtitleLabel.setText(subtitle);
    }

    @Override
    public void setValue(String text) {
        valueLabel.setText(text);
    }

    @Override
    public void setData(IconSource item) {
        if (item instanceof ProgressItem) {
            model = (ProgressItem) item;
        }
        super.setData(item);
    }
}
