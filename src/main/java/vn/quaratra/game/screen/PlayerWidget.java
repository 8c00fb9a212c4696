/*
 * Shows one player at a seat: the avatar with a frame behind it, the truncated name, a money
 * counter, a gift image and a status badge, laid out by the mode given to the constructor.
 * setPlayer fills or clears these parts, and updateStatus picks the badge by comparing the
 * player's rank with the current screen's ownerId. Taps on the avatar and the gift pass the player
 * to avatarCallback and giftCallback. playAmountChange and playAmountChangeFrom squeeze the widget
 * and start the frame with an amount, and reset stops them.
 */
package vn.quaratra.game.screen;

import vn.me.engine.ui.ActorUtils;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.TimeUtils;

import vn.quaratra.models.UserLevelItem;
import vn.quaratra.screen.GameAssets;
import vn.quaratra.screen.ScreenLayout;
import vn.quaratra.ui.widget.CountingLabel;
import vn.quaratra.ui.widget.TextureWidget;
import vn.me.engine.ui.AbstractScreen;
import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GameController;

public final class PlayerWidget extends Group
{
	/** Avatar image size */
	private static final int avatarSize = AbstractScreen.designHeight > 240 ? ScreenLayout.minSize : 30;

	public static final float nameWidth = Math.max(avatarSize + (GameAssets.emptyRegion.getRegionWidth() / 2) + (GameAssets.highlightRegion.getMinWidth() / 2),
			new GlyphLayout(GameAssets.regularFont, "9.999.999.999").width);

	/**
	 * For example, an avatarSize of 50 gives 65.
	 */
	public static final int bigAvatarSize = (int) (avatarSize * 1.3f);

	/** Widgets */
	public TextureWidget avatar;
	public Label nameLabel;
	public CountingLabel moneyLabel;
	public Image giftImage;
	public Image statusImage;
	public ValueCallback avatarCallback;
	public ValueCallback giftCallback;
	/**
	 * setPlayer removes this group and clears the field on every call.
	 */
	public Group effectGroup;

	/** Resources */
	private static TextureRegionDrawable emptyDrawable;
	/**
	 * These three drawables are shared by all widgets and built together when the first widget is
	 * constructed.
	 */
	private static TextureRegionDrawable highlightDrawable;
	private static TextureRegionDrawable dimDrawable;

	/**
	 * Sized from the avatar in the constructor and drawn behind it; the money getters below read
	 * from it.
	 */
	private PixelHolder frame;

	UserLevelItem player = null;

	/**
	 * Mode 2 gives a bigger avatar and hides the name and money; mode 1 and the other modes differ
	 * only in where the gift and badge sit.
	 */
	private int mode;

	public PlayerWidget(int mode)
	{
		super();
		this.mode = mode;

		if (emptyDrawable == null)
		{
			emptyDrawable = new TextureRegionDrawable(GameAssets.emptyRegion);
			highlightDrawable = new TextureRegionDrawable(GameAssets.highlightRegion);
			dimDrawable = new TextureRegionDrawable(GameAssets.dimRegion);
		}

		// Avatar
		avatar = new TextureWidget();
		avatar.setName("avatar");
		// Taps go through AvatarTapListener, while AvatarRequestCallback is the listener the
		// avatar widget calls to get its image.
		avatar.addListener(new AvatarTapListener(this));
		avatar.setListener(new AvatarRequestCallback(this));

		// Name field
		LabelStyle nameStyle = new LabelStyle();
		nameStyle.font = GameAssets.regularFont;
		nameStyle.fontColor = Color.WHITE;
		nameLabel = new Label(" ", nameStyle);
		nameLabel.setName("name");
		nameLabel.setAlignment(Align.center, Align.center);

		// Money field
		LabelStyle moneyStyle = new LabelStyle();
		moneyStyle.font = GameAssets.regularFont;
		moneyStyle.fontColor = ScreenLayout.highlightColor;
		moneyLabel = new CountingLabel("0", moneyStyle);
		moneyLabel.setHighlightColor(ScreenLayout.lightGreen);
		moneyLabel.setName("money");
		moneyLabel.setAlignment(Align.center, Align.center);

		// Gift image
		giftImage = new Image(GameAssets.emptyRegion);
		giftImage.setScaling(Scaling.none);
		giftImage.setName("gift");
		giftImage.addListener(new GiftTapListener(this));

		// Status image
		statusImage = new Image(highlightDrawable);
		statusImage.setScaling(Scaling.fit);
		statusImage.setVisible(false);

		// Avatar sizing
		if (mode == 2)
		{
			avatar.setSize(bigAvatarSize, bigAvatarSize);
		}
		else
		{
			avatar.setSize(avatarSize, avatarSize);
		}
		int padding_effect = 0;
		moneyLabel.setWidth(avatar.getWidth());
		nameLabel.setWidth(avatar.getWidth());
		// The frame margin depends on the design height: 5 up to 320, 11 from 640 up, and 7 in
		// between. For example, a 50-wide avatar at height 480 gets a 64 by 64 frame.
		if (AbstractScreen.designHeight <= 320) padding_effect = 5;
		else if (AbstractScreen.designHeight >= 640) padding_effect = 11;
		else padding_effect = 7; 
		frame = new PixelHolder(padding_effect, MathUtils.roundPositive(avatar.getWidth() + padding_effect * 2), MathUtils.roundPositive(avatar.getHeight() + padding_effect * 2));
		frame.setVisible(false);
		
		// The frame is added first so it is drawn under the avatar and the other parts.
		addActor(frame);
		addActor(avatar);
		addActor(statusImage);
		addActor(giftImage);
		addActor(nameLabel);
		addActor(moneyLabel);
		// The frame's dot size is the vertical gap that is split around the avatar below.
		int padding = frame.getDotSize();
		if (this.mode == 2)
		{
			this.nameLabel.setVisible(false);
			this.moneyLabel.setVisible(false);
			// Only the avatar and half the badge set the height here, because the name and money
			// are hidden.
			this.setSize(avatar.getWidth() + giftImage.getWidth() / 2 + statusImage.getWidth() / 2, padding + avatar.getHeight() + statusImage.getHeight() / 2);
			this.avatar.setPosition((this.getWidth() - avatar.getWidth()) / 2, (padding / 2) );
			this.moneyLabel.setPosition((this.getWidth() - moneyLabel.getWidth()) / 2, (avatar.getY() - moneyLabel.getHeight()) );
		}
		else
		{
			// The height stacks the money band, the avatar and the name band; each band is tall
			// enough for half of the gift or badge that overlaps it.
			this.setSize(avatar.getWidth() + giftImage.getWidth() / 2 + statusImage.getWidth() / 2, padding + avatar.getHeight() + Math.max(moneyLabel.getHeight(), giftImage.getHeight() / 2)
					+ Math.max(nameLabel.getHeight(), statusImage.getHeight() / 2));
			this.moneyLabel.setPosition((this.getWidth() - moneyLabel.getWidth()) / 2, 0);
			this.avatar.setPosition((this.getWidth() - avatar.getWidth()) / 2, (moneyLabel.getTop() + ( padding / 2)) );
			nameLabel.setPosition((this.getWidth() - nameLabel.getWidth()) / 2, (avatar.getTop() + ( padding / 2)) );
		}
		
		// Position other elements
		switch (mode)
		{
			case 1:
				// Mode 1 centers the badge on the avatar's top-left corner and the gift on its
				// bottom-right corner.
				statusImage.setPosition(avatar.getX() - statusImage.getWidth() / 2, avatar.getTop() - statusImage.getHeight() / 2);
				giftImage.setPosition(avatar.getRight() - giftImage.getWidth() / 2, avatar.getY() - giftImage.getHeight() / 2);
				break;
			case 2:
				// Mode 2 places the gift across the avatar's left edge, level with its bottom, and
				// the badge on its top-right corner.
				giftImage.setPosition(avatar.getX() - giftImage.getWidth() / 2, avatar.getY());
				statusImage.setPosition(avatar.getRight() - statusImage.getWidth() / 2, avatar.getTop() - statusImage.getHeight() / 2);
				break;
			
			default:
				// Other modes put the gift on the bottom-left corner and the badge on the
				// top-right corner.
				giftImage.setPosition(avatar.getX() - giftImage.getWidth() / 2, avatar.getY() - giftImage.getHeight() / 2);
				statusImage.setPosition(avatar.getRight() - statusImage.getWidth() / 2, avatar.getTop() - statusImage.getHeight() / 2);
				break;
		}
		// Centers the frame on the avatar, whatever margin it was given.
		frame.setPosition(avatar.getX() + ((avatar.getWidth() -frame.getWidth()) / 2) , avatar.getY() + ((avatar.getHeight() -frame.getHeight()) / 2));
	}

	public void reset()
	{
		// Stops the frame and cuts any running squeeze short, leaving the widget at full scale.
		frame.finish();
		this.clearActions();
		this.setScale(1f);
	}
	public void playAmountChange(long value)
	{
		GameController.vibrateShort();
		// With the origin at the center, the x scale goes to 0 and back to 1 over 0.2 seconds
		// each, so the widget folds toward its middle and opens again.
		this.setOrigin(this.getWidth() / 2, this.getHeight() / 2);
		this.addAction(Actions.sequence(Actions.scaleTo(0f, 1f, 0.2f), Actions.scaleTo(1f, 1f, 0.2f)));
		frame.start(value);
		frame.begin();
	}
	public void playAmountChangeFrom(long from, long to)
	{
		GameController.vibrateShort();
		this.setOrigin(this.getWidth() / 2, this.getHeight() / 2);
		this.addAction(Actions.sequence(Actions.scaleTo(0f, 1f, 0.2f), Actions.scaleTo(1f, 1f, 0.2f)));
		frame.start(from);
		frame.begin();
		 
		// Moves the frame's start time back and sets its elapsed time to from - to. For example,
		// from 1000 to 400 gives an elapsed time of 600 and a start time 600 ms before now.
		frame.startTime = TimeUtils.millis() - (from - to);
		frame.elapsedTime = from - to;
	}

	public void setPlayer(UserLevelItem player)
	{
		this.player = player;
		// Unlike PlayerSlot, an empty nickname also counts as no player here.
		if (this.player == null || player.rank == -1 || player.nickname.length() == 0)
		{
			// Clear data
			avatar.setRegion(GameAssets.placeholderRegion);
			avatar.setScaling(Scaling.none);
			nameLabel.setText("");
			moneyLabel.setText("");
			giftImage.setDrawable(emptyDrawable);
			giftImage.setVisible(false);
			updateStatus(false);
			// The clear branch also stops any running amount animation.
			this.reset();
		}
		else
		{
			// Player is active so display it on the UI
			updateStatus(player.vip);
			giftImage.setDrawable(emptyDrawable);
			giftImage.setVisible(true);
			avatar.load(this.player.nickname, this.player.rank, this.player.coinsValue);
			avatar.setScaling(Scaling.fit);

			// Truncate the name so it fits the avatar width
			int size = player.getTitle().length();
			// The name is cut as in PlayerSlot: the avatar width minus the width of "..", with
			// ".." appended when glyphs are cut.
			int width = (int) (avatar.getWidth() - new GlyphLayout(nameLabel.getStyle().font, "..").width);
			int visibleSize = ActorUtils.visibleGlyphs(nameLabel.getStyle().font, player.getTitle(), 0, size, width);
			String text = player.getTitle().subSequence(0, Math.min(visibleSize, size)).toString();
			if (visibleSize < size) text += "..";
			this.nameLabel.setText(text);

			// Money
			long money = this.player.getCoins();
			this.setMoney(money);
		}
		if(effectGroup != null){
			effectGroup.remove(); 
			effectGroup = null;
		}
	}

	/**
	 * The player whose rank equals the current screen's ownerId always gets the highlight badge.
	 * Others get the dim badge, shown only when vip. The badge is hidden when there is no screen
	 * or no player.
	 */
	public void updateStatus(boolean vip)
	{
		if (GameController.currentScreen == null || this.player == null)
		{
			statusImage.setDrawable(dimDrawable);
			statusImage.setVisible(false);
			return;
		}
		if (this.player.rank != GameController.currentScreen.ownerId)
		{
			statusImage.setDrawable(dimDrawable);
			statusImage.setVisible(vip);
		}
		else
		{
			statusImage.setDrawable(highlightDrawable);
			statusImage.setVisible(true);
		}
	}

	@Override
	public void setHeight(float height)
	{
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

	public UserLevelItem getPlayer()
	{
		return player;
	}

	public void setMoney(long value)
	{
		moneyLabel.setValue(value);
	}

	public long getCurrentMoney()
	{
		return frame == null ? 0 : frame.getRemaining();
	}
	public long getTargetMoney()
	{
		return frame.getDuration();
	} 
	public long getFrameValue(){
		return frame.elapsedTime;
	}
}
