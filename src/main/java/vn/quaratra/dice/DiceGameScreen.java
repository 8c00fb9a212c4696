/*
 * Dice betting dialog where the player stakes stars, the server decides three faces and
 * Box2D-simulated dice roll to show them. A bet is chosen with the slider or text field and sent
 * by placeBet as a BET_STARS request; onBetResult stores the reply, credits the win and flies up
 * to 20 chip images, after which RollDiceAction calls rollDice. render steps the physics world
 * and, once every die has stopped, applies the result and enters a waiting state. The flags
 * resultReady, diceRolling and waitingReset are shared by render, onBack and touchDown to block
 * input during a round and to reset it on the next touch or back press.
 */
package vn.quaratra.dice;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;

import iwin.vn.json.message.JsonMessage;
import iwin.vn.json.message.dice.BetStars;

import vn.quaratra.client.MusicManager;
import vn.quaratra.client.SoundManager;
import vn.quaratra.network.GlobalMessageHandler;
import vn.quaratra.network.GlobalService;
import vn.quaratra.screen.AbstractTopDialog;
import vn.quaratra.screen.GameAssets;
import vn.quaratra.screen.LocalizedStrings;
import vn.quaratra.screen.ScreenLayout;
import vn.quaratra.screen.ViewUtils;
import vn.quaratra.screen.WidgetFactory;
import vn.quaratra.dialog.Dialogs;
import vn.quaratra.ui.widget.BackgroundGroup;
import vn.quaratra.ui.widget.TextureWidget;
import vn.me.engine.ui.InputTextField;
import vn.me.engine.ui.Language;
import vn.me.engine.util.Log2;
import vn.me.engine.util.StringUtils;
import vn.lanbevan.iwin.GameController;

public final class DiceGameScreen extends AbstractTopDialog {
	private final static Color BUTTON_COLOR = Color.valueOf("0096ff");
	/**
	 * Allowed stake steps, ascending from 1000 to 1000000000, all within int range; setBet maps a
	 * balance to the largest entry not above it, and the slider indexes this array.
	 */
	final static int[] BET_LEVELS = new int[]{1000, 2000, 5000, 10000, 20000, 50000, 100000, 200000, 500000, 1000000, 2000000, 5000000, 10000000, 20000000, 50000000, 100000000, 200000000, 500000000,
			1000000000};
	/**
	 * Scratch vectors for the chip animation's start and end points, overwritten on every
	 * successful onBetResult.
	 */
	private static Vector2 startPos = new Vector2();
	private static Vector2 endPos = new Vector2();
	private final static MusicManager.MusicTrack[] MUSIC_TRACKS = new MusicManager.MusicTrack[]{MusicManager.MusicTrack.MUSIC_01, MusicManager.MusicTrack.MUSIC_02, MusicManager.MusicTrack.MUSIC_03,
			MusicManager.MusicTrack.MUSIC_04, MusicManager.MusicTrack.MUSIC_05};
	/**
	 * Player's star balance as last set by setBet or a bet result; updateBalanceLabel shows it and
	 * BetSliderListener compares it with the lowest level.
	 */
	long bet;
	/**
	 * Latest server reply; rollDice and render read it and resetRound clears it.
	 */
	BetStars lastResult;
	/**
	 * True from a successful result until every die has stopped; while it is set, touches and back
	 * presses are swallowed.
	 */
	private boolean resultReady;
	/**
	 * True after the dice settle until the next touch or back press, which then calls resetRound
	 * instead of the normal handling.
	 */
	private boolean waitingReset;
	/**
	 * Set by rollDice so that render checks for stopped dice only after rolling has started, not
	 * during the chip animation.
	 */
	boolean diceRolling;
	/**
	 * Pool of chip images reused across results; it grows to at most 20 entries.
	 */
	private Array<Image> chipImages = new Array<Image>();
	private ImageButton closeButton2;
	private BackgroundGroup backdrop;
	private Image panelImage;
	private BackgroundGroup tablePanel;
	private BackgroundGroup betPanel;
	InputTextField betInput;
	private Image chipImage;
	Slider betSlider;
	private TextButton confirmButton;
	private BackgroundGroup bottomPanel;
	private ImageTextButton balanceButton;
	private Label titleLabel3;
	private Label subtitleLabel;
	ImageButton infoButton;
	private TextureWidget diceView;
	private OrthographicCamera camera;
	private Box2DDebugRenderer debugRenderer;
	private World world;
	private Body wallBody;
	/**
	 * Three dice created in the constructor; rollDice reads one server face per index.
	 */
	Dice[] dice;
	private Label resultLabel;
	private Label hintLabel;

	public DiceGameScreen() {
		super(GameController.gameManager, "");

		// The close button gets one patch for both up and down, an icon instead of text, and a
		// square size taken from its height.
		closeButton.getStyle().up = closeButton.getStyle().down = new NinePatchDrawable(GameAssets.topButtonPatch);
		closeButton.getStyle().imageUp = new TextureRegionDrawable(GameAssets.closeButtonRegion);
		closeButton.setStyle(closeButton.getStyle());
		closeButton.setText("");
		closeButton.getImage().setScaling(Scaling.none);
		closeButton.setSize(closeButton.getHeight(), closeButton.getHeight());
		closeButton.layout();
		// Help button at the header's right edge, with the same background and square size as the
		// close button.
		closeButton2 = WidgetFactory.createIconImageButton(closeButton.getStyle().up, new TextureRegionDrawable(GameAssets.helpIcon), new DiceHelpListener(this));
		closeButton2.setSize(closeButton.getHeight(), closeButton.getHeight());
		closeButton2.invalidate();
		closeButton2.layout();
		closeButton2.setPosition(header.getWidth() - padding - closeButton2.getWidth(), closeButton.getY());
		header.addActor(closeButton2);

		backdrop = new BackgroundGroup();
		backdrop.background = GameAssets.diceBackground;
		panelImage = new Image(GameAssets.diceTable);
		panelImage.setFillParent(true);
		backdrop.addActor(panelImage);
		contentGroup.addActor(backdrop);

		// Top bar holding the bet field with its star icon, the level slider and the confirm
		// button; layoutBetPanel positions them.
		tablePanel = new BackgroundGroup();
		tablePanel.background = new NinePatchDrawable(GameAssets.betBarPatch);
		betPanel = new BackgroundGroup();
		betPanel.background = GameAssets.skin.get(TextField.TextFieldStyle.class).background;
		betInput = WidgetFactory.createStyledTextField(1, "", "", GameAssets.regularFont, BUTTON_COLOR, BUTTON_COLOR);
		chipImage = new Image(GameAssets.starIcon);
		// Temporary range; setBet(0) below replaces it.
		betSlider = new Slider(1f, 2f, 1f, false, GameAssets.skin.get(Slider.SliderStyle.class));
		betSlider.addListener(new BetSliderListener(this));
		confirmButton = WidgetFactory.createDefaultTextButton(GameAssets.skin, LocalizedStrings.getText(713), new BetConfirmListener(this));

		contentGroup.addActor(tablePanel);
		tablePanel.addActor(betPanel);
		tablePanel.addActor(betSlider);
		tablePanel.addActor(confirmButton);
		betPanel.addActor(chipImage);
		betPanel.addActor(betInput);
		layoutBetPanel();

		bottomPanel = new BackgroundGroup();
		bottomPanel.background = new NinePatchDrawable(GameAssets.bottomBarPatch);
		bottomPanel.setSize(contentGroup.getWidth(), ScreenLayout.itemSize);
		contentGroup.addActor(bottomPanel);
		// Balance display in the bottom bar, reusing the text field's background; it is
		// untouchable because it only shows the value written by updateBalanceLabel.
		balanceButton = WidgetFactory.createImageTextButtonWithImage(betPanel.background, null, GameAssets.starIcon, GameAssets.regularFont, BUTTON_COLOR, "", null);
		balanceButton.setTouchable(Touchable.disabled);
		bottomPanel.addActor(balanceButton);

		titleLabel3 = WidgetFactory.createDefaultLabel(GameAssets.regularFont, "");
		titleLabel3.setEllipsis(true);
		subtitleLabel = WidgetFactory.createLabel(GameAssets.regularFont, ScreenLayout.highlightColor, "", 8);
		subtitleLabel.setEllipsis(true);
		Table table = new Table();
		table.defaults().fill().expand();
		table.add(titleLabel3);
		table.row();
		table.add(subtitleLabel);
		table.setTouchable(Touchable.enabled);
		// The label table has its own gesture listener, InfoButtonListener, in addition to the
		// button's ExitButtonListener callback.
		table.addListener(new InfoButtonListener(this));
		infoButton = WidgetFactory.createIconImageButton(new NinePatchDrawable(GameAssets.infoButtonPatch), new TextureRegionDrawable(GameAssets.topupIcon), new ExitButtonListener(this));
		infoButton.getImage().setScaling(Scaling.none);
		infoButton.setName("Button MyInfo Topup");
		int p = ScreenLayout.padding / 2;
		infoButton.setHeight(bottomPanel.getHeight() - p * 2);
		// Rebuilds the button's content as labels, a separator and the icon; the icon cell's
		// minimum width equals the inner height, which keeps it square.
		infoButton.clearChildren();
		infoButton.add(table).fill().expand();
		infoButton.add(new Image(GameAssets.separatorRegion)).fillY().expandY().padLeft(p).padRight(p);
		infoButton.add(infoButton.getImage()).minWidth(infoButton.getHeight() - infoButton.getPadBottom() - infoButton.getPadTop());
		bottomPanel.addActor(infoButton);

		// Sets up the slider, field and balance label for a zero balance: slider range 0..0 and
		// field text 0.
		setBet(0);

		// The backdrop fills everything above the bottom bar.
		backdrop.setSize(contentGroup.getWidth(), contentGroup.getHeight() - bottomPanel.getTop());
		backdrop.setY(bottomPanel.getTop());

		diceView = new TextureWidget();
		diceView.setSize(ScreenLayout.minSize * 1.3f, ScreenLayout.minSize * 1.3f);
		diceView.setPosition(ScreenLayout.padding / 2, bottomPanel.getTop() + ScreenLayout.padding / 2);
		contentGroup.addActor(diceView);

		// Physics uses 100 pixels per world unit: a 480x800 dialog gives a 4.8x8 camera, centred
		// on its viewport so world (0,0) is the dialog's lower-left corner.
		float w = getWidth() * (1f / 100f);
		float h = getHeight() * (1f / 100f);
		// Setup the camera.
		camera = new OrthographicCamera(w, h);
		camera.position.set(camera.viewportWidth * 0.5f, camera.viewportHeight * 0.5f, 0f);

		// Draws the wall and dice fixture outlines each frame in render.
		debugRenderer = new Box2DDebugRenderer();

		// Create the world we will actually be using.
		world = new World(new Vector2(0f, 0f), true);

		// Create the static body for the walls around the table.
		BodyDef groundBodyDef = new BodyDef();
		// One static body carries all six wall edges.
		groundBodyDef.type = BodyDef.BodyType.StaticBody;
		wallBody = world.createBody(groundBodyDef);

		// The six edges, scaled to world units, enclose the area between the bottom bar's top and
		// the top bar's bottom, with a notch around diceView in the lower left: floor right of
		// diceView, right wall, ceiling, left wall above diceView, diceView's top, and its right
		// side.
		EdgeShape groundBox = new EdgeShape();
		groundBox.set(diceView.getRight() * (1f / 100f), bottomPanel.getTop() * (1f / 100f), contentGroup.getWidth() * (1f / 100f), bottomPanel.getTop() * (1f / 100f));
		wallBody.createFixture(groundBox, 0.0f);
		groundBox.set(contentGroup.getWidth() * (1f / 100f), bottomPanel.getTop() * (1f / 100f), contentGroup.getWidth() * (1f / 100f), tablePanel.getY() * (1f / 100f));
		wallBody.createFixture(groundBox, 0.0f);
		// x = 0.01 is one pixel in from the left edge at this scale.
		groundBox.set(0.01f, tablePanel.getY() * (1f / 100f), contentGroup.getWidth() * (1f / 100f), tablePanel.getY() * (1f / 100f));
		wallBody.createFixture(groundBox, 0.0f);
		groundBox.set(0.01f, diceView.getTop() * (1f / 100f), 0.01f, tablePanel.getY() * (1f / 100f));
		wallBody.createFixture(groundBox, 0.0f);
		groundBox.set(0.01f, diceView.getTop() * (1f / 100f), diceView.getRight() * (1f / 100f), diceView.getTop() * (1f / 100f));
		wallBody.createFixture(groundBox, 0.0f);
		groundBox.set(diceView.getRight() * (1f / 100f), diceView.getTop() * (1f / 100f), diceView.getRight() * (1f / 100f), bottomPanel.getTop() * (1f / 100f));
		wallBody.createFixture(groundBox, 0.0f);
		// Box2D copies the shape into each fixture, so the shape can be disposed once all six
		// fixtures exist.
		groundBox.dispose();

		dice = new Dice[3];
		for (int i = 0; i < dice.length; i++) {
			// Every die shares the world and the wall body and is added to contentGroup so that it
			// is drawn with the scene.
			dice[i] = new Dice(GameAssets.diceBoxDrawable, GameAssets.diceFaces, world, wallBody);
			contentGroup.addActor(dice[i]);
		}
		layoutDice();

		// Created here but added to the scene only by render, after a round with no win and a
		// message.
		resultLabel = WidgetFactory.createBackgroundLabel((Drawable) null, GameAssets.titleFont, (Color) null, "");

		hintLabel = WidgetFactory.createBackgroundLabel((Drawable) null, GameAssets.regularFont, Color.ORANGE, LocalizedStrings.getText(553));
		hintLabel.setPosition(contentGroup.getWidth() / 2f - hintLabel.getWidth() / 2f, contentGroup.getHeight() / 2f - hintLabel.getHeight() / 2f);
		// Blinks forever: 0.5 s visible, 0.1 s fade out, 0.5 s hidden, 0.1 s fade in, a 1.2 s
		// cycle; render adds it to the scene when a round ends.
		hintLabel.addAction(forever(sequence(delay(0.5f, fadeOut(0.1f)), delay(0.5f, fadeIn(0.1f)))));
	}

	/**
	 * Returns to the betting state: it clears the round flags and the stored result, re-enables
	 * the top bar and removes the hint. With animate set and the result label shown, the label
	 * slides off to the left over 0.5 s and then removes itself; otherwise it is removed at once.
	 */
	private void resetRound(boolean animate) {
		resultReady = false;
		waitingReset = false;
		diceRolling = false;
		lastResult = null;
		tablePanel.setTouchable(Touchable.enabled);
		// Stops a slide-in still running from render so that it cannot fight the slide-out.
		resultLabel.clearActions();
		if (animate && resultLabel.hasParent()) {
			resultLabel.addAction(sequence(moveTo(-resultLabel.getWidth(), resultLabel.getY(), 0.5f, Interpolation.exp5Out), Actions.removeActor()));
		} else {
			resultLabel.remove();
		}
		hintLabel.remove();
	}

	/**
	 * Lays out the top bar. h is the header height less twice the inherited padding field, the bar
	 * is h plus that padding tall and sits at the top of contentGroup, and the confirm button is
	 * right-aligned and at least a fifth of the width wide.
	 */
	private void layoutBetPanel() {
		int h = (int) (header.getHeight() - padding * 2);
		int p = ScreenLayout.padding;
		tablePanel.setSize(contentGroup.getWidth(), h + padding * 2);
		tablePanel.setY(contentGroup.getHeight() - tablePanel.getHeight());
		confirmButton.setSize(Math.max(confirmButton.getWidth(), ScreenLayout.fifthWidth), h);
		confirmButton.invalidate();
		confirmButton.layout();
		confirmButton.setPosition(tablePanel.getWidth() - p - confirmButton.getWidth(), tablePanel.getHeight() / 2f - confirmButton.getHeight() / 2f);

		// From here on this local padding shadows the field: it is the widest of
		// ScreenLayout.padding and the background's left and right insets.
		float padding = Math.max(betPanel.background.getRightWidth(), Math.max(p, betPanel.background.getLeftWidth()));
		// Wide enough for a grouped nine-digit amount in the field's font, plus p on each side.
		betInput.setSize(new GlyphLayout(betInput.getStyle().font, "100.000.000").width + p * 2, h);
		betInput.invalidate();
		betInput.layout();

		betPanel.setSize(betInput.getWidth() + chipImage.getWidth() + padding * 3, betInput.getHeight());
		betPanel.setPosition(p, tablePanel.getHeight() / 2f - betPanel.getHeight() / 2f);

		chipImage.setPosition(padding, betPanel.getHeight() / 2f - chipImage.getHeight() / 2f);
		betInput.setPosition(padding + chipImage.getRight(), betPanel.getHeight() / 2f - betInput.getHeight() / 2f);

		// The slider takes the gap between betPanel and the confirm button, with p on each side:
		// with the button at x 400, betPanel's right edge at 200 and p of 10, it is 180 wide at x
		// 210.
		betSlider.setSize(confirmButton.getX() - p - betPanel.getRight() - p, h);
		betSlider.invalidate();
		betSlider.layout();
		betSlider.setPosition(p + betPanel.getRight(), tablePanel.getHeight() / 2f - betSlider.getHeight() / 2f);
	}

	/**
	 * Updates diceView and the name and grouped coin labels from the current user, then resizes
	 * infoButton to its new preferred width and centres it vertically in the bottom bar.
	 */
	private void refreshHeader() {
		diceView.load(GameController.currentUser.nickname, GameController.currentUser.rank, GameController.currentUser.coinsValue);
		titleLabel3.setText(GameController.currentUser.nickname);
		subtitleLabel.setText(ViewUtils.formatGrouped(GameController.currentUser.getCoins()));
		infoButton.invalidate();
		infoButton.layout();
		infoButton.setWidth(infoButton.getPrefWidth());
		infoButton.setPosition(bottomPanel.background.getBottomHeight(), bottomPanel.getHeight() / 2f - infoButton.getHeight() / 2f);
	}

	/**
	 * Shows bet with digit grouping and re-packs the button, so it stays right-aligned
	 * ScreenLayout.padding from the bar's edge as the text width changes.
	 */
	private void updateBalanceLabel() {
		balanceButton.setText(ViewUtils.formatGrouped(bet));
		balanceButton.layout();
		balanceButton.pack();
		balanceButton.setPosition(bottomPanel.getWidth() - ScreenLayout.padding - balanceButton.getWidth(), bottomPanel.getHeight() / 2f - balanceButton.getHeight() / 2f);
	}

	/**
	 * Sends the typed amount as a BET_STARS request. Text that does not parse as a long, such as
	 * empty text, letters or too many digits, leaves bet at 0, and zero or negative amounts send
	 * nothing; otherwise the content is highlighted until setBet or onBetResult turns it off.
	 */
	void placeBet() {
		long bet = 0;
		try {
			bet = Long.valueOf(betInput.getText());
		} catch (NumberFormatException ignored) {
		}
		if (bet > 0) {
			setHighlight(true, contentGroup);
			BetStars betStars = new BetStars();
			betStars.numStars = new Long(bet);
			GlobalService.sendJsonRequest(new JsonMessage("BET_STARS", betStars).toJson());
		}
	}

	/**
	 * Stops all dice and lines them up edge to edge, centred horizontally and placed midway
	 * between the bottom bar's top and the top bar's bottom; three 60-wide dice in a 480-wide
	 * group sit at x 150, 210 and 270.
	 */
	private void layoutDice() {
		float totalWidth = 0;
		for (int i = 0; i < dice.length; i++) {
			dice[i].stop();
			totalWidth += dice[i].getWidth();
		}
		for (int i = 0; i < dice.length; i++) {
			dice[i].setPosition(i == 0 ? contentGroup.getWidth() / 2f - totalWidth / 2f : dice[i - 1].getRight(), tablePanel.getY() / 2f + bottomPanel.getTop() / 2f - dice[i].getHeight() / 2f);
		}
	}

	/**
	 * Starts the roll for a successful result and is called by RollDiceAction after the chips
	 * land. Each die starts a quarter of the dialog height below the bottom edge at its own x,
	 * travels to its laid-out position and ends on the face at its index in dices, so dices needs
	 * one value per die; the faces are logged as, for example, value=3,5,1.
	 */
	void rollDice() {
		if (lastResult != null && !lastResult.isError) {
			diceRolling = true;
			String log = "value=";
			// Each die is rolled to the face sent by the server.
			for (int i = 0; i < dice.length; i++) {
				byte num = lastResult.dices.get(i).byteValue();
				dice[i].stop();
				dice[i].roll(num, dice[i].getX(), -getHeight() / 4f, dice[i].getX(), dice[i].getY());
				log += num + (i < dice.length - 1 ? "," : "");
			}
			Log2.logInfo("DiceGameScreen", "doRollDices{" + log + "}");
		}
	}

	/**
	 * Stores the balance, refreshes the balance label and turns off the highlight, then sets the
	 * slider to the index of the largest level not above bet. For 7500 the loop stops at index 3
	 * (10000 > 7500) and steps back to 2 (5000), giving range 0..2. Below 1000 the index stays 0,
	 * and 1000000000 or more runs off the end and is clamped to 18.
	 */
	public final void setBet(long bet) {
		int level = 0;
		setHighlight(false, contentGroup);
		this.bet = bet;
		updateBalanceLabel();
		if (bet >= BET_LEVELS[0]) {
			for (level = 0; level < BET_LEVELS.length; level++) {
				if (BET_LEVELS[level] > bet) {
					level = Math.max(0, level - 1);
					break;
				}
			}
			if (level >= BET_LEVELS.length) {
				level = BET_LEVELS.length - 1;
			}
		}
		betSlider.setRange(0, level);
		betSlider.setValue(level);
		// Runs after setValue, whose change event can write a level into the field, so the field
		// always ends with the full balance rather than the level.
		betInput.setText(bet + "");
	}

	/**
	 * Handles the server's BET_STARS reply. An error only shows its message and leaves the round
	 * flags untouched. Success sets resultReady, replaces the balance with myStars, adds win to
	 * the user's coins, locks the top bar and stops the dice before the chip animation starts.
	 */
	public final void onBetResult(final BetStars result) {
		lastResult = result;
		setHighlight(false, contentGroup);
		if (result.isError) {
			Dialogs.showMessageWithButton(result.message, null);
		} else {
			resultReady = true;
			bet = result.myStars;
			GameController.currentUser.addCoins(result.win.longValue());
			tablePanel.setTouchable(Touchable.disabled);
			updateBalanceLabel();
			for (int i = 0; i < dice.length; i++) {
				dice[i].stop();
			}
			// One chip per star, up to 20; each starts chipDuration after the previous one, so
			// launches spread over 0.4 s, and 5 stars give 0.08 s spacing.
			final long nChip = Math.min(result.numStars.longValue(), 20L);
			final float duration = 0.06f;
			float moveDuration = 0.4f;
			float chipDuration = moveDuration / nChip;
			Image image;
			// The offset of minus the chip's own position cancels in localToParentCoordinates, so
			// endPos becomes the stage position of chipImage's lower-left corner; startPos is
			// found the same way for the balance button's icon.
			endPos.set(-chipImage.getX(), -chipImage.getY());
			endPos = chipImage.localToStageCoordinates(chipImage.localToParentCoordinates(endPos));
			startPos.set(-balanceButton.getImage().getX(), -balanceButton.getImage().getY());
			startPos = balanceButton.getImage().localToStageCoordinates(balanceButton.getImage().localToParentCoordinates(startPos));
			for (int i = 0; i < nChip; i++) {
				// Pooled images are reused first; clearActions and the rotation reset drop
				// anything left from an earlier round.
				if (i < chipImages.size) {
					image = chipImages.get(i);
				} else {
					image = new Image(GameAssets.starIcon);
					image.setOrigin(image.getWidth() / 2, image.getHeight() / 2);
					chipImages.add(image);
				}
				image.clearActions();
				image.setRotation(0f);
				image.setPosition(startPos.x, startPos.y);
				float x = MathUtils.random(-20, 20);
				float y = MathUtils.random(-20, 20);
				// Each chip waits its turn, jumps to within 20 px of the start in 0.06 s, swings
				// to the bet icon over 0.4 s while turning 10 degrees, then records the chip sound
				// and removes itself.
				image.addAction(delay(i * chipDuration, sequence(moveTo(x + startPos.x, y + startPos.y, duration), parallel(moveTo(endPos.x, endPos.y, moveDuration, Interpolation.swingIn), rotateBy(10, moveDuration)), new ChipSoundAction(this), Actions.removeActor())));
				addActor(image);
			}
			// Fires as the last chip lands: with 5 chips, 4 * 0.08 + 0.06 + 0.4 = 0.78 s.
			addAction(delay((nChip - 1) * chipDuration + duration + moveDuration, new RollDiceAction(this)));
		}
	}

	@Override
	public final void onLanguageChanged(Language language) {
		super.onLanguageChanged(language);
		closeButton.setText("");
		confirmButton.setText(LocalizedStrings.getText(713));
		confirmButton.layout();
		confirmButton.setWidth(confirmButton.getPrefWidth());
		layoutBetPanel();
		hintLabel.setText(LocalizedStrings.getText(553));
		hintLabel.layout();
		hintLabel.pack();
		hintLabel.setPosition(contentGroup.getWidth() / 2f - hintLabel.getWidth() / 2f, contentGroup.getHeight() / 2f - hintLabel.getHeight() / 2f);
	}

	@Override
	public final String getScreenName() {
		return "DiceGameScreen";
	}

	@Override
	public final void onBack() {
		if (!resultReady) {
			if (waitingReset) {
				resetRound(true);
			} else {
				super.onBack();
			}
		}
	}

	@Override
	public final void render(float delta) {
		// Advances the physics world with 3 velocity and 3 position iterations before drawing the
		// Box2D outlines and then the stage.
		world.step(delta, 3, 3);
		Gdx.gl.glClear(Gdx.gl.GL_COLOR_BUFFER_BIT);
		camera.update();
		debugRenderer.render(world, camera.combined);
		super.render(delta);
		if (dice != null) {
			// Checked only after rollDice has begun; when no die reports rolling, the round ends
			// once, because resultReady is cleared inside.
			if (resultReady && diceRolling) {
				int count = 0;
				for (int i = 0; i < dice.length; i++) {
					if (!dice[i].isRolling()) {
						count++;
					}
				}
				if (count == dice.length) {
					Log2.logInfo("DiceGameScreen", "đã lắc xong, stopGame");
					resultReady = false;
					waitingReset = true;
					diceRolling = false;
					GameController.stopSound(SoundManager.SoundEffect.DICE);
					// A win above zero selects BAI_THANG, anything else BI_AN_GA.
					if (lastResult.win > 0) {
						GameController.recordEvent(SoundManager.SoundEffect.BAI_THANG);
					} else {
						GameController.recordEvent(SoundManager.SoundEffect.BI_AN_GA);
					}
					GlobalMessageHandler.showBanner(lastResult.win.longValue());
					refreshHeader();
					// Resets the slider and field to the new balance, which also turns off the
					// highlight.
					setBet(lastResult.myStars.longValue());
					// A message slides in from the right over 0.5 s only for a non-error result
					// with no win.
					if (!StringUtils.isEmpty(lastResult.message) && !lastResult.isError && lastResult.win.longValue() == 0) {
						resultLabel.setText(lastResult.message);
						resultLabel.layout();
						resultLabel.pack();
						resultLabel.clearActions();
						resultLabel.setPosition(contentGroup.getWidth(), tablePanel.getY() - resultLabel.getHeight());
						resultLabel.addAction(moveTo(contentGroup.getWidth() / 2f - resultLabel.getWidth() / 2f, resultLabel.getY(), 0.5f, Interpolation.exp5In));
						contentGroup.addActor(resultLabel);
					}
					// The hint is shown after every finished round; resetRound removes it.
					contentGroup.addActor(hintLabel);
					// With no stars left a two-option dialog appears, and its first option runs
					// ResultExitListener.
					if (lastResult.myStars <= 0) {
						Dialogs.showTwoOptionDialog(LocalizedStrings.getText(1018), LocalizedStrings.getText(274), new ResultExitListener(this), LocalizedStrings.getText(212), null);
					}
				}
			}
		}
	}

	@Override
	public final void show() {
		super.show();
		layoutDice();
		resetRound(false);
		refreshHeader();
		setHighlight(true, contentGroup);
		GlobalService.sendJsonRequest(new JsonMessage("GET_MY_STARS").toJson());
	}

	@Override
	public final boolean touchDown(int screenX, int screenY, int pointer, int button) {
		if (!resultReady) {
			if (waitingReset) {
				resetRound(true);
			} else {
				return super.touchDown(screenX, screenY, pointer, button);
			}
		}
		return true;
	}

	@Override
	protected final void playMusic() {
		GameController.playSequence(MUSIC_TRACKS, 0, 3, 5.0f, getRoot());
	}
}
