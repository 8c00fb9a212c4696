/*
 * Shows one avatar as a purchase dialog over a dimmed background. A nine-patch container holds a
 * title, a price label, the avatar view, and buy and cancel buttons wired to AvatarBuyCallback and
 * AvatarCloseCallback. showAvatar stores the avatar as the user object, which the buy callback
 * later reads, binds the view and lays everything out. It sizes and centres the container from
 * getWidth and getHeight, so the panel needs its size first.
 */
package vn.quaratra.avatar;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

import iwin.vn.json.message.avatar.Avatar;

import vn.quaratra.screen.GameAssets;
import vn.quaratra.screen.LocalizedStrings;
import vn.quaratra.screen.ScreenLayout;
import vn.quaratra.screen.WidgetFactory;
import vn.quaratra.ui.widget.BackgroundGroup;

public final class AvatarDetailPanel extends vn.me.engine.ui.BackgroundGroup {
	private BackgroundGroup container;

	private Label priceLabel;

	private Label titleLabel;

	private Button buyButton;

	private Button cancelButton;

	private AvatarItemView avatarView;

	public AvatarDetailPanel(float width, float height) {
		enableDismiss();

		setBackgroundRegion(GameAssets.dimBackground);
		container = new BackgroundGroup();
		container.background = new NinePatchDrawable(GameAssets.panelPatch);

		priceLabel = WidgetFactory.createBackgroundLabel((Drawable) null, GameAssets.labelFont, (Color) null, LocalizedStrings.getText(1015));
		titleLabel = WidgetFactory.createBackgroundLabel((Drawable) null, GameAssets.titleFont, (Color) null, LocalizedStrings.getText(223));

		buyButton = WidgetFactory.createDefaultTextButton(GameAssets.skin, LocalizedStrings.getText(400), new AvatarBuyCallback(this));
		cancelButton = WidgetFactory.createDefaultTextButton(GameAssets.skin, LocalizedStrings.getText(212), new AvatarCloseCallback(this));

		avatarView = new AvatarItemView(width, height, null);
		container.addActor(titleLabel);
		container.addActor(priceLabel);
		container.addActor(avatarView);
		container.addActor(buyButton);
		container.addActor(cancelButton);
		addActor(container);
	}

	public final void showAvatar(Avatar avatar) {
		setUserObject(avatar);
		avatarView.bindAvatar(avatar);

		final int padding = ScreenLayout.padding;
		final float panelPadding = GameAssets.panelPatch.getTopHeight();

		// The buttons are laid out first so their preferred widths are current. The buy width is
		// the largest of both preferred widths and fifthWidth, and cancel copies that size so the
		// two match.
		buyButton.layout();
		cancelButton.layout();
		buyButton.setWidth(Math.max(cancelButton.getPrefWidth(), Math.max(buyButton.getPrefWidth(), ScreenLayout.fifthWidth)));
		buyButton.setHeight(ScreenLayout.itemSize);
		buyButton.invalidate();
		buyButton.layout();
		cancelButton.setSize(buyButton.getWidth(), buyButton.getHeight());
		cancelButton.invalidate();
		cancelButton.layout();
		// The container is two thirds of the panel wide, or wider if the price label plus four
		// paddings needs it. For example, panel 600, label 420 and padding 10 give max(400, 460) =
		// 460.
		container.setWidth(Math.max(getWidth() * 2 / 3, 2 * 2 * padding + priceLabel.getWidth()));
		container.setHeight(titleLabel.getHeight() + panelPadding + priceLabel.getHeight() + avatarView.getHeight() + buyButton.getHeight());

		priceLabel.pack();
		container.setPosition(getWidth() / 2 - container.getWidth() / 2, getHeight() / 2 - container.getHeight() / 2);

		titleLabel.pack();
		titleLabel.setPosition((container.getWidth() - titleLabel.getWidth()) / 2, container.getHeight() - panelPadding + (panelPadding - titleLabel.getHeight()) / 2);
		priceLabel.setPosition(container.getWidth() / 2 - priceLabel.getWidth() / 2, container.getHeight() - panelPadding - priceLabel.getHeight() - padding / 2);

		avatarView.setPosition((container.getWidth() - avatarView.getWidth()) / 2, priceLabel.getY() - avatarView.getHeight() - padding);

		// The buy button ends three paddings right of the avatar's left edge, and cancel starts
		// three paddings left of its right edge. Both sit one padding below the avatar.
		buyButton.setPosition(avatarView.getX() + padding * 3 - buyButton.getWidth(), avatarView.getY() - padding - buyButton.getHeight());
		cancelButton.setPosition(avatarView.getX() + avatarView.getWidth() - padding * 3, buyButton.getY());
	}
}
