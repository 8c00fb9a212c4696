/*
 * Shows one friend as a table row of avatar, username over formatted money, online icon and an
 * action button. setFriend fills the widgets and derives the button state from the username: 0
 * when GameController does not know the name, 1 when it does, -1 when there is no name.
 * FriendRowClick reads that state and the stored friend on each click.
 */
package vn.quaratra.friends.list;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Scaling;

import iwin.vn.json.message.objects.friend.Friend;

import vn.quaratra.screen.GameAssets;
import vn.quaratra.screen.LocalizedStrings;
import vn.quaratra.screen.ScreenLayout;
import vn.quaratra.screen.ViewUtils;
import vn.quaratra.screen.WidgetFactory;
import vn.quaratra.ui.widget.TextureWidget;
import vn.lanbevan.iwin.GameController;

public final class FriendRow extends Table {

	protected static final Drawable addButtonDrawable = GameAssets.addFriendButton;
	protected static final Drawable pendingButtonDrawable = GameAssets.secondaryButton;
	protected static final Drawable rowBackground = GameAssets.friendRowBackground;

	/**
	 * Last state applied by setButtonState; read by FriendRowClick.
	 */
	protected int state;
	Friend friend;
	private TextButton actionButton;
	private Label nameLabel;
	private Label timeLabel;
	private TextureWidget avatarView;
	private Image onlineIcon;

	public FriendRow() {

		actionButton = WidgetFactory.createTextButton(pendingButtonDrawable, GameAssets.regularFont,
				Color.WHITE, " ", new FriendRowClick(this));

		nameLabel = WidgetFactory.createLabel(GameAssets.regularFont, ScreenLayout.textDark, " ", 8);
		timeLabel = WidgetFactory.createLabel(GameAssets.regularFont, ScreenLayout.deepRed, " ", 8);
		avatarView = new TextureWidget();

		onlineIcon = new Image(GameAssets.onlineIcon);
		onlineIcon.setScaling(Scaling.fit);
		Table nameAndTimeTable = new Table();
		nameAndTimeTable.left();
		nameAndTimeTable.defaults().left();
		nameAndTimeTable.add(nameLabel);
		nameAndTimeTable.row();
		nameAndTimeTable.add(timeLabel);

		setBackground(rowBackground);

		// Half the layout padding goes around the row and between cells.
		int padding = ScreenLayout.padding / 2;
		this.pad(padding);

		left();
		defaults().left();

		// The avatar square is the cell width minus the padding on both sides.
		add(avatarView).size(ScreenLayout.cellWidth - padding * 2);
		add(nameAndTimeTable).padLeft(padding).expand().fill();
		add(onlineIcon).right().padRight(padding * 3).height(ScreenLayout.innerSize);
		add(actionButton).right().height(ScreenLayout.itemSize).minWidth(ScreenLayout.topBarHeight);
		// friend is still null here, so the row starts with the button and online icon hidden.
		setFriend(friend);
	}

	/**
	 * 0 and 1 show enabled buttons, each with its own drawable and text. 2 disables the button
	 * with the pending look and leaves its visibility as it was. Any other value hides the button.
	 * Nothing happens before the button exists.
	 */
	void setButtonState(final int state) {

		this.state = state;

		if (actionButton != null) {

			switch (this.state) {
			case 0:
				actionButton.getStyle().down = actionButton.getStyle().up = addButtonDrawable;
				actionButton.setText(LocalizedStrings.getText(7));
				actionButton.setVisible(true);
				actionButton.setDisabled(false);
				break;
			case 1:
				actionButton.getStyle().down = actionButton.getStyle().up = pendingButtonDrawable;
				actionButton.setText(LocalizedStrings.getText(752));
				actionButton.setVisible(true);
				actionButton.setDisabled(false);
				break;
			case 2:
				actionButton.getStyle().down = actionButton.getStyle().up = pendingButtonDrawable;
				actionButton.setText(LocalizedStrings.getText(885));
				actionButton.setDisabled(true);
				break;
			default:
				actionButton.setVisible(false);
				break;
			}
		}
	}

	public final void setFriend(Friend value) {
		int state;
		this.friend = value;

		// The online icon is shown whenever a username exists.
		onlineIcon.setVisible(false);
		if (value != null) {
			// The avatar loads only when both user id and avatar id are present; the labels keep
			// their previous text when username or money is null.
			if (value.getUserId() != null && value.getAvatarId() != null) {
				avatarView.load(value.getUsername(), value.getUserId(), value.getAvatarId());
			}
			if (value.getUsername() != null) {
				onlineIcon.setVisible(true);
				nameLabel.setText(value.getUsername());
			}
			if(value.getMoney() != null) {
				timeLabel.setText(ViewUtils.formatWithUnit(value.getMoney()));
			}
		}

		if (value != null) {
			// A null or empty name gives -1, which hides the button; otherwise hasUserNamed
			// chooses between 1 and 0.
			if (value.getUsername() != null && !value.getUsername().equals("")) {
				if (GameController.hasUserNamed(value.getUsername())) {
					state = 1;
				} else {
					state = 0;
				}
			} else {
				state = -1;
			}
		} else {
			state = -1;
		}

		setButtonState(state);
	}
}
