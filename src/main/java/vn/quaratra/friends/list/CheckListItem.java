/*
 * Shows a FacebookRequestItem as a row with avatar, title, value text and a checkbox that follows
 * the item's selected flag. Tapping the row goes through ItemTapListener, which flips the flag and
 * the box; a checkbox change reaches changeListener through CheckChangeListener. setData fills in
 * the value at once and asks for the avatar and name keyed by the item's subtitle, and
 * ImageLoadCallback and NameCallback apply the later results.
 */
package vn.quaratra.friends.list;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import vn.quaratra.icons.IconSource;
import vn.quaratra.client.ItemImageLoader;
import vn.quaratra.models.FacebookRequestItem;
import vn.quaratra.screen.GameAssets;
import vn.quaratra.screen.ScreenLayout;
import vn.quaratra.screen.WidgetFactory;
import vn.quaratra.ui.widget.ItemPanel;
import vn.quaratra.social.facebook.FacebookHelper;
import vn.me.engine.ui.ValueCallback;

public final class CheckListItem extends ItemPanel {

    CheckBox checkBox;
    public ValueCallback changeListener;

    public CheckListItem(IconSource itemData, float itemWidth, float itemHeight, float avatarRadius) {
        super(itemData, itemWidth, itemHeight, avatarRadius);
        titleLabel.getStyle().fontColor = Color.BLACK;
        valueLabel.getStyle().fontColor = Color.RED;
        // Align.bottom | Align.left in libGDX.
        valueLabel.setAlignment(12);
        checkBox = WidgetFactory.createLabeledCheckBox(new TextureRegionDrawable(GameAssets.iconChecked),
                new TextureRegionDrawable(GameAssets.iconUnchecked), GameAssets.defaultFont, "", new CheckChangeListener(this));
        checkBox.setName("cbSelected");
        // Keeps only the box image and drops the empty label cell, so pack sizes the checkbox to
        // the image alone.
        checkBox.clearChildren();
        checkBox.add(checkBox.getImage()).fill();
        checkBox.pack();
        addActor(checkBox);
        addListener(new ItemTapListener(this));
        setData(data);
    }

    @Override
    protected final void layoutContents() {
        // The vertical gap that centres the avatar also serves as the left margin and as the
        // checkbox's right margin: height 80 with avatar 60 gives 10.
        float offset = (getHeight() - avatar.getHeight()) / 2;
        avatar.setPosition(offset, offset);
        titleLabel.setPosition(avatar.getRight() + ScreenLayout.padding, avatar.getTop() - titleLabel.getHeight());
        valueLabel.setPosition(avatar.getRight() + ScreenLayout.padding, avatar.getY());
        checkBox.setPosition(getWidth() - checkBox.getWidth() - offset, (getHeight() - checkBox.getHeight()) / 2);
    }

    @Override
    public final void setData(final IconSource mItemData) {
        this.data = mItemData;
        setValue(mItemData.getMessage());
        // Skipped for any call made before the constructor has created the checkbox.
        if (checkBox != null) {
            checkBox.setChecked(((FacebookRequestItem) mItemData).isSelected());
        }
        // The region and name returned now are applied at once, and the callbacks apply any
        // results that arrive later.
        setAvatar(ItemImageLoader.getSocialRegion(mItemData.getSubtitle(), new ImageLoadCallback(this)));
        setName(FacebookHelper.getUserName(mItemData.getSubtitle(), new NameCallback(this)));
    }
}
