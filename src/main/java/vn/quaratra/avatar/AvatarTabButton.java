/*
 * Builds a tab button from a background, a full-width title label along the top and an icon
 * centered in the space below it. Taps go to a callback through TabButtonListener.
 */
package vn.quaratra.avatar;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import vn.quaratra.screen.GameAssets;
import vn.quaratra.screen.ScreenLayout;
import vn.quaratra.screen.WidgetFactory;
import vn.quaratra.ui.widget.BackgroundGroup;
import vn.me.engine.ui.ValueCallback;

public final class AvatarTabButton extends BackgroundGroup {
	private Label titleLabel;
	private Image iconImage;

	public AvatarTabButton(NinePatchDrawable background, NinePatchDrawable labelBackground, String title, TextureRegionDrawable iconDrawable, ValueCallback callback) {
		this.background = background;
		titleLabel = WidgetFactory.createBackgroundLabel(labelBackground, GameAssets.defaultFont, Color.WHITE, title);
		iconImage = new Image(iconDrawable);
		addActor(titleLabel);
		addActor(iconImage);
		addListener(new TabButtonListener(this, callback));
		int padding = ScreenLayout.padding;
		// Every button is sized from tabIconFirst rather than its own icon, so all tabs match.
		// Width is the icon width plus two paddings, height is the icon height plus the label plus
		// two paddings, and both are truncated to whole pixels.
		setSize((int) (GameAssets.tabIconFirst.getMinWidth() + padding * 2), (int) (padding * 2 + (GameAssets.tabIconFirst.getMinHeight() + titleLabel.getHeight())));
		titleLabel.setWidth((int) this.getWidth());
		// Height below the label; the icon is centered vertically within it.
		int size = (int) (getHeight() - titleLabel.getHeight());
		iconImage.setPosition((this.getWidth() - iconImage.getWidth()) / 2.0f, (size - iconImage.getHeight()) / 2.0f);
		titleLabel.setPosition(0.0f, (int) (getHeight() - titleLabel.getHeight()));
	}

	public final void setTitle(String title) {
		titleLabel.setText(title);
	}
}
