/*
 * Shows a tabbed dialog where the user picks up to four players to invite. A refresh request goes
 * out when the dialog is shown, when the room button is clicked and when the list is pulled down,
 * while the friend button requests a friend list instead. setPlayers rebuilds the grid of
 * PlayerSlot cells, each wired to a SlotSelectCallback that toggles its player in selectedPlayers.
 * The invite button's InviteCallback sends one packet per selected player and then hides the
 * dialog. Every new list clears the selection.
 */
package vn.quaratra.game.screen;

import vn.me.engine.ui.ActorUtils;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Array;

import vn.quaratra.game.board.GameRequests;
import vn.quaratra.models.UserLevelItem;
import vn.quaratra.screen.GameAssets;
import vn.quaratra.screen.LocalizedStrings;
import vn.quaratra.screen.ScreenLayout;
import vn.quaratra.screen.ViewUtils;
import vn.quaratra.screen.WidgetFactory;
import vn.quaratra.dialog.TabbedPanel;
import vn.quaratra.ui.widget.BackgroundGroup;
import vn.quaratra.ui.widget.PullRefreshPane;
import vn.quaratra.ui.widget.TextureWidget;
import vn.me.engine.ui.AbstractScreen;
import vn.me.engine.ui.ValueCallback;

public final class InvitationDialog extends TabbedPanel
{
	/**
	 * One selectable grid cell: the name on top, the avatar in the middle, the grouped coin amount
	 * at the bottom, and a check image centered on the top-right corner.
	 */
	static final class PlayerSlot extends BackgroundGroup
	{
		/** Slot size */
		private static final int slotSize = (
				(AbstractScreen.designHeight <= 320 ? ScreenLayout.minSize : Math.max(Math.max(GameAssets.placeholderRegion.getRegionWidth(), GameAssets.placeholderRegion.getRegionHeight()), ScreenLayout.minSize) + 10)
				+ (ScreenLayout.itemSize / 2));

		/** Widgets */
		public TextureWidget avatar;
		public Label nameLabel;
		public Label moneyLabel;
		public Image checkImage;

		/**
		 * Shared by all slots and built when the first slot is constructed, so GameAssets must be
		 * loaded before any slot is made.
		 */
		private static Drawable frameDrawable;
		private static Drawable checkDrawable;

		/**
		 * Set by setPlayers; SlotTapListener calls it with this slot's player.
		 */
		public ValueCallback tapCallback;

		/**
		 * Stays null until setPlayer runs; a player with rank -1 is shown as an empty cell.
		 */
		UserLevelItem player = null;

		public PlayerSlot()
		{
			super();
			if (frameDrawable == null) frameDrawable = new NinePatchDrawable(GameAssets.slotFrame);
			this.background = frameDrawable;
			if (checkDrawable == null) checkDrawable = new NinePatchDrawable(GameAssets.highlightPatch);

			// Avatar
			avatar = new TextureWidget();
			avatar.setName("avatar");
			avatar.setShowBackground(false);

			// Name field
			LabelStyle nameStyle = new LabelStyle();
			nameStyle.font = GameAssets.regularFont;
			nameStyle.fontColor = Color.WHITE;
			nameLabel = new Label(" ", nameStyle);
			nameLabel.setName("name");
			nameLabel.setAlignment(Align.center, Align.center);

			// Money field
			LabelStyle winStyle = new LabelStyle();
			winStyle.font = GameAssets.regularFont;
			winStyle.fontColor = Color.YELLOW;
			moneyLabel = new Label(" ", winStyle);
			moneyLabel.setName("money");
			moneyLabel.setAlignment(Align.center, Align.center);

			// Check image
			checkImage = new Image(GameAssets.dimRegion);
			checkImage.setVisible(false);

			// Positioning
			avatar.setSize(slotSize, slotSize - (ScreenLayout.itemSize / 2));
			moneyLabel.setWidth(slotSize);
			nameLabel.setWidth(slotSize);

			// The cell is wider than the avatar by half the check image, and its top band is the
			// taller of the name label and half the check image.
			this.setSize(avatar.getWidth() + (checkImage.getWidth() / 2), avatar.getHeight() + moneyLabel.getHeight()
					+ Math.max(nameLabel.getHeight(), checkImage.getHeight() / 2));

			moneyLabel.setPosition((this.getWidth() - moneyLabel.getWidth()) / 2, 0);
			avatar.setPosition((this.getWidth() - avatar.getWidth()) / 2, moneyLabel.getTop());
			nameLabel.setPosition((this.getWidth() - nameLabel.getWidth()) / 2, avatar.getTop());
			// Puts the center of the check image on the cell's top-right corner, so half of it
			// lies outside the cell; the table padding set in the dialog constructor leaves room
			// for this.
			checkImage.setPosition(this.getWidth() - checkImage.getWidth() / 2, this.getHeight() - checkImage.getHeight() / 2);

			// Add actors
			addActor(avatar);
			addActor(checkImage);
			addActor(nameLabel);
			addActor(moneyLabel);

			addListener(new SlotTapListener(this));
		}

		@Override
		protected void drawBackground(Batch batch, float parentAlpha)
		{
			// When the check is visible, the highlight patch is drawn over the whole cell after
			// the frame, tinted by the cell's color times parentAlpha. The batch color is then set
			// back to the cell's color.
			super.drawBackground(batch, parentAlpha);

			// Draw check background
			if (checkImage.isVisible())
			{
				Color color = getColor();
				batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
				checkDrawable.draw(batch, this.getX(), this.getY(), this.getWidth(), this.getHeight());
				batch.setColor(color);
			}
		}

		public void setPlayer(UserLevelItem player)
		{
			this.player = player;
			// A null player or rank -1 counts as no player, so the cell shows the placeholder,
			// empty texts and no check.
			if (this.player == null || this.player.rank == -1)
			{
				// Clear data
				avatar.setRegion(GameAssets.placeholderRegion);
				nameLabel.setText("");
				moneyLabel.setText("");
				setCheckVisible(false);
			}
			else
			{
				// Player is active so display it on the UI
				setCheckVisible(player.vip);
				// The check follows the vip flag here, but setPlayers hides it again right after
				// this call.
				avatar.load(this.player.nickname, this.player.rank, this.player.coinsValue);

				// Truncate the name so it fits the avatar width
				int size = player.getTitle().length();
				// The space for the name is the avatar width minus the width of "..", so a cut
				// name plus the dots still fits.
				int width = (int) (avatar.getWidth() - new GlyphLayout(nameLabel.getStyle().font, "..").width);
				int visibleSize = ActorUtils.visibleGlyphs(nameLabel.getStyle().font, player.getTitle(), 0, size, width);
				String text = player.getTitle().subSequence(0, Math.min(visibleSize, size)).toString();
				// For example, a 12-character title of which 8 glyphs fit becomes its first 8
				// characters plus "..".
				if (visibleSize < size) text += "..";
				this.nameLabel.setText(text);

				// Money
				long money = this.player.getCoins();
				this.moneyLabel.setText(ViewUtils.formatGrouped(money));
			}
		}

		public void setCheckVisible(boolean visible)
		{
			this.checkImage.setVisible(visible);
		}

		@Override
		public void setHeight(float height)
		{
			// Every size given to this cell is truncated to an int before it is stored.
			super.setHeight((int) height);
		}

		@Override
		public void setSize(float width, float height)
		{
			super.setSize((int) width, (int) height);
		}

		@Override
		public void setWidth(float width)
		{
			super.setWidth((int) width);
		}
	}

	/**
	 * Read by FriendClickListener and RoomClickListener, which skip clicks while their button is
	 * disabled.
	 */
	TextButton friendButton;
	TextButton roomButton;
	private TextButton inviteButton;

	PullRefreshPane scrollPane;
	Table table;

	private Label emptyLabel;

	Array<UserLevelItem> players;
	/**
	 * Players picked for invitation, compared by identity; SlotSelectCallback caps the list at
	 * four and InviteCallback reads it.
	 */
	Array<UserLevelItem> selectedPlayers = new Array<UserLevelItem>();

	public InvitationDialog()
	{
		super("");
		// headerHeight is the background's top inset and is subtracted from the scroll pane height
		// below.
		this.headerHeight = (int) getStyle().background.getTopHeight();
		initStyle();
		clearPaddingY();

		// Calculate bounds
		this.setHeight(AbstractScreen.designHeight * 5 / 6);
		this.setPosition((getWidth() - this.getWidth()) / 2, (getHeight() - this.getHeight()) / 2);

		// Create buttons
		TextButtonStyle friendButtonStyle = new TextButtonStyle();
		friendButtonStyle.disabled = new NinePatchDrawable(GameAssets.friendButtonDisabled);
		friendButtonStyle.font = GameAssets.regularFont;
		friendButtonStyle.disabledFontColor = Color.ORANGE;
		friendButtonStyle.fontColor = Color.WHITE;

		TextButtonStyle roomButtonStyle = new TextButtonStyle();
		roomButtonStyle.disabled = new NinePatchDrawable(GameAssets.roomButtonDisabled);
		roomButtonStyle.font = GameAssets.regularFont;
		roomButtonStyle.disabledFontColor = Color.ORANGE;
		roomButtonStyle.fontColor = Color.WHITE;

		// The click listeners use these button names as analytics labels.
		friendButton = new TextButton(LocalizedStrings.getText(125), friendButtonStyle);
		friendButton.addListener(new FriendClickListener(this));
		friendButton.setName("InvitationDialog - Waiting friend");

		roomButton = new TextButton(LocalizedStrings.getText(190), roomButtonStyle);
		roomButton.addListener(new RoomClickListener(this));
		roomButton.setName("InvitationDialog - Waiting in room");

		// Invite button
		inviteButton = WidgetFactory.createDefaultTextButton(GameAssets.skin, LocalizedStrings.getText(168), new InviteCallback(this));

		int padding = ScreenLayout.padding / 2;
		// The invite button is one fifth of the design width, centered horizontally and padding/2
		// above the bottom edge.
		inviteButton.setSize(AbstractScreen.designWidth / 5, ScreenLayout.innerSize);
		inviteButton.setPosition((getWidth() - inviteButton.getWidth()) / 2, padding);

		// Create tab content
		table = new Table();

		table.top();
		// The top and right padding of half the dim region's height leave room for each slot's
		// check image, which uses that region and extends past the slot's top-right corner.
		table.padTop(GameAssets.dimRegion.getRegionHeight() / 2 + ScreenLayout.padding).padRight(GameAssets.dimRegion.getRegionHeight() / 2);
		scrollPane = new PullRefreshPane(table);
		// Pulling the list down calls UpdateListCallback, which sends a refresh request.
		scrollPane.topListener = new UpdateListCallback(this);

		// Finish
		scrollPane.setPosition(getStyle().background.getLeftWidth(), inviteButton.getTop() + padding);
		// The pane spans between the background's left and right insets and fills the height above
		// the invite button, less the header and the gap.
		scrollPane.setSize(getWidth() - getStyle().background.getLeftWidth() - getStyle().background.getRightWidth(), height - headerHeight
				- inviteButton.getTop() - padding);
		scrollPane.setScrollingDisabled(true, false);

		scrollPane.setWidget(table);

		addMenuActorBefore(roomButton, scrollPane);

		layoutTabs();
		selectTab(0);

		// Placed in the table whenever setPlayers adds no slot.
		emptyLabel = WidgetFactory.createBackgroundLabel((Drawable) null, GameAssets.labelFont, null, LocalizedStrings.getText(853));

	}

	@Override
	public void onShow()
	{
		super.onShow();
		// The texts are fetched again on each show, so a language change after construction is
		// picked up.
		friendButton.setText(LocalizedStrings.getText(125));
		roomButton.setText(LocalizedStrings.getText(190));
		inviteButton.setText(LocalizedStrings.getText(168));
		emptyLabel.setText(LocalizedStrings.getText(853));
	}

	@Override
	public void selectTab(int index)
	{
		super.selectTab(index);
		// addActor first removes the button from any parent, so calling it on every tab switch
		// keeps a single copy at the end of the bottom group.
		this.bottomGroup.addActor(inviteButton);
	}

	public void setPlayers(Array<UserLevelItem> players)
	{
		// This ends the loading state that the tab buttons show.
		this.hideLoading();

		// The selection is cleared because it may hold players from the previous list.
		this.selectedPlayers.clear();
		// players must not be null, because its size is read directly below.
		this.players = players;
		table.clearChildren();
		scrollPane.onLoadCompleted();

		// Calculate number of column
		if (this.players.size > 0)
		{
			int columnNumber = 0;
			for (final UserLevelItem player : this.players)
			{
				if (player == null) continue;
				// Only players with the vip flag set get a slot.
				if (player.vip == false) continue;
				PlayerSlot slot = new PlayerSlot();
				slot.tapCallback = new SlotSelectCallback(this, player, slot);
				slot.setPlayer(player);
				slot.setCheckVisible(false);
				// The column count is taken once, from the first slot. For example, a 600-wide
				// pane with 94-wide slots and padding 10 gives 600 / 104 = 5 columns. If the count
				// is 0, no cell ends a row and all slots stay on one row.
				if (columnNumber == 0) columnNumber = (int) (scrollPane.getWidth() / (slot.getWidth() + ScreenLayout.padding));
				final Cell<PlayerSlot> cell = table.add(slot).size(slot.getWidth(), slot.getHeight()).expandX().padRight(ScreenLayout.padding).padBottom(
						ScreenLayout.padding);
				// The last cell of each row drops its right padding and starts a new row.
				if (cell.getColumn() == columnNumber - 1)
				{
					table.getCell(slot).padRight(0);
					table.row();
				}
			}
		}
		if (table.getChildren().size == 0)
		{
			table.add(emptyLabel).fill();
		}
		this.scrollPane.layout();
		this.layout();
	}

	public boolean removePlayer(UserLevelItem player)
	{
		// Removal is by identity, matching how SlotSelectCallback checks membership.
		selectedPlayers.removeValue(player, true);
		return false;
	}

	@Override
	public void rebuildLayout()
	{
		super.rebuildLayout();
		this.selectTab(0);
	}

	@Override
	public void layoutTabs()
	{
		super.layoutTabs();
		this.bottomGroup.addActor(inviteButton);
	}

	@Override
	public Dialog show(Stage stage)
	{
		// The pull pane enters its refreshing state and a refresh request goes out before the
		// dialog appears; setPlayers calls onLoadCompleted to end that state.
		this.scrollPane.beginRefresh();
		GameRequests.sendRefresh();
		return super.show(stage);
	}
}
