/*
 * Draws one shop cell for an avatar: the name across the top, a price button along the bottom, and
 * a square frame between them that holds the avatar image, a bought overlay and two badges. The
 * constructor builds and positions the widgets once. bindAvatar fills them from an Avatar, stores
 * it as the user object and starts the image load. The load's callback then binds the view again
 * when the loader reports back.
 */
package vn.quaratra.avatar;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import iwin.vn.json.message.avatar.Avatar;

import vn.quaratra.client.ItemImageLoader;
import vn.quaratra.screen.GameAssets;
import vn.quaratra.screen.ScreenLayout;
import vn.quaratra.screen.ViewUtils;
import vn.quaratra.screen.WidgetFactory;
import vn.quaratra.ui.widget.BackgroundGroup;
import vn.me.engine.ui.DualCallback;
import vn.me.engine.ui.ValueCallback;

public final class AvatarItemView extends BackgroundGroup {
	/**
	 * Reused on every bind; only its region is swapped before it is set on avatarImage.
	 */
	private final TextureRegionDrawable iconDrawable;
	/**
	 * Passed to the image loader so the cell re-binds itself when the load reports back.
	 */
	private final DualCallback imageLoader;
	private Label nameLabel;
	private Label durationLabel;
	private ImageTextButton priceButton;
	private Image bestSellerBadge;
	private Image boughtBadge;
	private Image frameImage;
	private Image avatarImage;
	private Image boughtCheck;

	public AvatarItemView(float width, float height, ValueCallback callback) {
		iconDrawable = new TextureRegionDrawable();
		imageLoader = new AvatarItemRefreshListener(this);		
		setSize(width, height);
		background = GameAssets.avatarCellBackground;
		nameLabel = WidgetFactory.createBackgroundLabel((Drawable) null, GameAssets.smallFont, Color.WHITE, "Avatar");
		nameLabel.setEllipsis(true);
		durationLabel = WidgetFactory.createBackgroundLabel(GameAssets.durationBackground, GameAssets.smallFont, Color.BLACK, "15 ngay");
		ImageTextButton.ImageTextButtonStyle style = new ImageTextButton.ImageTextButtonStyle();
		style.font = GameAssets.smallFont;
		style.fontColor = ScreenLayout.highlightColor;
		style.imageUp = GameAssets.priceButtonImage;
		priceButton = new ImageTextButton("2.000.000", style);
		bestSellerBadge = new Image(GameAssets.bestSellerBadgeImage);
		boughtBadge = new Image(GameAssets.boughtBadgeImage);
		frameImage = new Image(GameAssets.avatarFrame);
		boughtCheck = new Image(GameAssets.whiteBox);
		avatarImage = new Image(ItemImageLoader.getPlaceholderRegion());
		addActor(nameLabel);
				
		addActor(priceButton);
		addActor(frameImage);
		addActor(avatarImage);
		addActor(boughtCheck);
		addActor(bestSellerBadge);
		addActor(boughtBadge);
		layoutItem();
		addListener(new AvatarTapListener(this, callback));
	}

	private void layoutItem() {
		int padding = ScreenLayout.padding;
		priceButton.pack();
		nameLabel.setWidth(getWidth());
		// The frame fills the height left after the name, the price and two paddings, e.g. height
		// 140, name 20, price 30 and padding 10 give 70.
		float frameSize = getHeight() - nameLabel.getHeight() - priceButton.getHeight() - padding * 2;
		frameImage.setSize(frameSize, frameSize);
		boughtCheck.setSize(frameSize, frameSize);
		durationLabel.setWidth(getWidth() * 0.6f);
		// Inset by one padding so the picture sits inside the frame border; with the numbers above
		// it is 60 wide and, below, is offset by half a padding on each axis.
		avatarImage.setSize((float) (frameSize - padding), (float) (frameSize - padding));
		// padding / 2 is integer division, so an odd padding loses its half pixel here and in the
		// offsets below.
		nameLabel.setPosition((getWidth() - nameLabel.getWidth()) / 2.0f, (float) (getHeight() - nameLabel.getHeight() - padding / 2));
		priceButton.setPosition((getWidth() - priceButton.getWidth()) / 2.0f, (float) (padding / 2));
		// The frame sits just above the price button: with padding 10 and a price button 30 high
		// at y 5, the frame spans y 40 to 110, below the name at 115.
		frameImage.setPosition((getWidth() - frameSize) / 2.0f, (float) (priceButton.getY() + priceButton.getHeight() + padding / 2));
		boughtCheck.setPosition((getWidth() - frameSize) / 2.0f, (float) (priceButton.getY() + priceButton.getHeight() + padding / 2));
		// The best-seller badge sticks out past the frame's left edge near its top, and the bought
		// badge sticks out past the right edge near its bottom.
		bestSellerBadge.setPosition((float) (frameImage.getX() - padding / 1.7f), (float) (frameImage.getY() + frameImage.getHeight() - padding / 2 - bestSellerBadge.getHeight()));
		boughtBadge.setPosition((float) (frameImage.getX() + frameImage.getWidth() - boughtBadge.getWidth() + padding / 2), (float) (frameImage.getY() + padding / 2));
		durationLabel.setPosition(frameImage.getX() + frameImage.getWidth() - durationLabel.getWidth() - 2.0f, frameImage.getY() + 2.0f);
		float frameX = frameImage.getX() + padding / 2;
		float frameY = frameImage.getY();
		avatarImage.setPosition(frameX, (float)(padding / 2) + frameY);
	}

	public final void bindAvatar(Avatar avatar) {
		// Stored first so the image loader's callback can read this avatar back through
		// getUserObject.
		setUserObject(avatar);
		nameLabel.setText(avatar.name);
		bestSellerBadge.setVisible(avatar.bestSeller);

		// Any nonzero bought value shows both the badge and the overlay over the frame.
		if (avatar.bought == 0) {
            boughtBadge.setVisible(false);
            boughtCheck.setVisible(false);
		} else
		{
            boughtBadge.setVisible(true);
            boughtCheck.setVisible(true);
		}
		// money must be non-null; its long value is shown with digit grouping.
		priceButton.setText(ViewUtils.formatGrouped(avatar.money.longValue()));
		// Whatever region the loader returns now is shown; when it later calls imageLoader,
		// bindAvatar runs again and asks the loader afresh.
		TextureRegion region = ItemImageLoader.loadRegion(avatar.img, imageLoader);
		iconDrawable.setRegion(region);
		avatarImage.setDrawable(iconDrawable);
		// Layout runs again because the name and price texts changed, and the price button is
		// repacked to its new width.
		layoutItem();
	}
}
