/*
 * Draws one avatar category as a cell, with a name label along the top and the category image
 * below it. bind stores the category as the user object and asks ItemImageLoader for its image,
 * passing a refresh callback. That callback calls bind again with the same stored object, so the
 * drawable and the layout are redone once the image arrives. A gesture listener added in the
 * constructor handles taps.
 */
package vn.quaratra.avatar;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import iwin.vn.json.message.avatar.AvatarCat;

import vn.quaratra.client.ItemImageLoader;
import vn.quaratra.screen.GameAssets;
import vn.quaratra.screen.ScreenLayout;
import vn.quaratra.screen.WidgetFactory;
import vn.quaratra.ui.widget.BackgroundGroup;
import vn.me.engine.ui.DualCallback;

public final class AvatarCategoryCell extends BackgroundGroup {
    private final TextureRegionDrawable imageDrawable;

    private final DualCallback refreshCallback;

    private Label nameLabel;

    private Image imageView;

    public AvatarCategoryCell(float width, float height) {
        imageDrawable = new TextureRegionDrawable();
        refreshCallback = new AvatarCategoryRefreshCallback(this);

        setSize(width, height);
        background = GameAssets.cellBackground;
        nameLabel = WidgetFactory.createBackgroundLabel(GameAssets.cellLabelBackground, GameAssets.labelFont, Color.WHITE, "Category");
        imageView = new Image(GameAssets.imagePlaceholder);

        addActor(nameLabel);
        addActor(imageView);
        addListener(new AvatarCategoryListener(this));
    }

    public final void bind(final AvatarCat cat) {
        // A null category leaves the cell showing whatever it had before.
        if (cat == null) {
            return;
        }

        setUserObject(cat);
        nameLabel.setText(cat.name);
        // The callback rebinds this cell once the image has been loaded
        final TextureRegion region = ItemImageLoader.loadRegion(cat.img, refreshCallback);
        imageDrawable.setRegion(region);
        imageView.setDrawable(imageDrawable);

        final int padding = ScreenLayout.padding;
        nameLabel.setWidth(getWidth());
        // The image fills the area under the label, inset by the padding split evenly. For
        // example, a 100x80 cell with a 20-high label and padding 8 gives a 92x52 image at (4,4).
        imageView.setSize(getWidth() - padding, getHeight() - nameLabel.getHeight() - padding);
        imageView.setPosition(padding / 2, padding / 2);
        nameLabel.setPosition(0, getHeight() - nameLabel.getHeight());
    }
}
