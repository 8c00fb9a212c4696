/*
 * A single-row form of ItemPanel. The avatar is on the left, the title beside it and the subtitle
 * in the right quarter. The footer label is dropped. UserLevelItem data gets a square avatar with
 * a background, a raised black title and a visible value label. Other data gets a height-fitted
 * avatar and a centered orange title.
 */
package vn.quaratra.ui.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;

import vn.quaratra.icons.IconSource;
import vn.quaratra.models.UserLevelItem;
import vn.quaratra.screen.GameAssets;
import vn.quaratra.screen.ScreenLayout;

public final class ItemRow extends ItemPanel {
	public ItemRow(IconSource data, float top, float width, float height) {
		super(data, top, width, height);
		// Adjusts labels
		titleLabel.setAlignment(Align.left);
		subtitleLabel.setAlignment(Align.right);
		valueLabel.getStyle().fontColor = Color.BLUE;
		subtitleLabel.getStyle().fontColor = ScreenLayout.errorRed;
		// Data is applied again after the labels are restyled.
		setData(data);
		// Adjusts icon
		icon.setSize(GameAssets.rowIconRegion.getRegionWidth(),
		GameAssets.rowIconRegion.getRegionHeight());
		// With Scaling.none the icon is drawn at its region's native size.
		icon.setScaling(Scaling.none);
		// Disables footer label
		footerLabel.remove();
	}
	
	@Override
	protected final void layoutContents() {
		final int pad = ScreenLayout.padding;
		avatar.setPosition(pad, (getHeight() - avatar.getHeight()) / 2);
		icon.setPosition(getWidth() - ScreenLayout.itemSize * 3,
		(getHeight() - icon.getHeight()) / 2);
		subtitleLabel.setPosition(getWidth() - getWidth() / 4,
		(getHeight() - subtitleLabel.getHeight()) / 2);
		// For user entries the title is raised. Example: height 100 and title height 20 give y =
		// 80 / 1.3, about 61.5, with the value placed a third of the width left of the subtitle.
		if (data instanceof UserLevelItem) {
			titleLabel.getStyle().fontColor = Color.BLACK;
			titleLabel.setPosition(pad + avatar.getRight(), (int)(getHeight()
			- titleLabel.getHeight()) / 1.3f);
			valueLabel.setPosition(subtitleLabel.getX() - getWidth() / 3,
			(getHeight() - subtitleLabel.getHeight()) / 2);
			icon.setVisible(false);
			valueLabel.setVisible(true);
		} else {
			titleLabel.getStyle().fontColor = Color.ORANGE;
			titleLabel.setPosition(pad + avatar.getRight(), (getHeight()
			- titleLabel.getHeight()) / 2);
			icon.setVisible(false);
			valueLabel.setVisible(false);
		}
	}
	
	@Override
	public final void setAvatar(TextureRegion avatar) {
		if (avatar != null) {
			this.avatar.setRegion(avatar);
			if (data instanceof UserLevelItem) {
				this.avatar.setShowBackground(true);
				this.avatar.setSize(iconSize, iconSize);
			} else {
				this.avatar.setShowBackground(false);
				// Non-user avatars fill the row height minus padding and keep their aspect ratio.
				// Example: height 100 and padding 10 give h 80, so a 60x40 region becomes 120x80.
				float h = getHeight() - ScreenLayout.padding * 2;
				float w = avatar.getRegionWidth() * h / avatar.getRegionHeight();
				this.avatar.setSize(w, h);
			}
		}
	}
}
