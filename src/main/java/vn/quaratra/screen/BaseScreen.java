/*
 * Base for the game's screens. It keeps one menu dialog and its rows in static fields shared by
 * every screen, and gives each screen a back button, a settings button with a badge, and an info
 * panel that slides down from the top edge. openMenu calls loadMenuItems, which builds the shared
 * rows once, makes a fresh dialog2, fills it through addMenuItems and copies current settings into
 * the rows. onLanguageChanged later relabels those rows and rebuilds the dialog in place.
 * setInfoRow lays out and slides in the panel, resetPanel slides it out, and createPopup must run
 * before show or showMarquee because both use popup.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;

import iwin.vn.json.message.independence.IndependenceReceivedFlag;
import iwin.vn.json.message.moonfestival.MoonItem;

import vn.quaratra.client.MusicManager;
import vn.quaratra.client.PreferencesManager;
import vn.quaratra.client.SoundManager;
import vn.quaratra.independence.FlagReceiveEffect;
import vn.quaratra.moonfestival.MoonItemActor;
import vn.quaratra.game.screen.BoardScreen;
import vn.quaratra.network.GlobalService;
import vn.quaratra.dialog.ScrollListDialog;
import vn.quaratra.ui.widget.BackgroundGroup;
import vn.quaratra.ui.widget.BaseDialog;
import vn.quaratra.ui.widget.MarqueeBar;
import vn.quaratra.ui.widget.SettingRow;
import vn.quaratra.ui.widget.SpinningImage;
import vn.quaratra.ui.widget.TweenTimer;
import vn.lanbevan.iwin.AnalyticsLogger;
import vn.lanbevan.iwin.GameController;
import vn.lanbevan.iwin.IWinGame;
import vn.me.engine.platform.Platform;
import vn.me.engine.ui.AbstractScreen;
import vn.me.engine.ui.InputTextField;
import vn.me.engine.ui.Language;
import vn.me.engine.ui.ValueCallback;
import vn.me.engine.util.Log2;

public abstract class BaseScreen extends AbstractScreen<IWinGame> {

	/**
	 * The single menu dialog shared by all screens; loadMenuItems replaces it with a new instance
	 * on each call, and GuideListener checks it for null.
	 */
	public static ScrollListDialog dialog2;

	/**
	 * Header placed above the settings rows; created by loadMenuItems together with settingItems.
	 */
	public static Label groupLabel;

	/**
	 * Header above the menu rows, created with menuItems; both places that set its text add three
	 * leading spaces.
	 */
	public static Label headerLabel;

	/**
	 * Choice row whose index 1 is selected when the language is English and index 0 otherwise, the
	 * same mapping LanguageListener reads back.
	 */
	public static SettingRow languageItem;

	public static SettingRow soundItem;

	public static SettingRow musicItem;

	/**
	 * Order matters: vibrate toggle, notification toggle, musicItem, soundItem; addMenuItems skips
	 * index 1 in game and onLanguageChanged labels the rows by index.
	 */
	public static Array<SettingRow> settingItems = new Array<SettingRow>();

	/**
	 * Rows built once from three parallel arrays of seven entries in loadMenuItems;
	 * onLanguageChanged relabels them in the same index order.
	 */
	public static Array<SettingRow> menuItems = new Array<SettingRow>();

	/**
	 * Marquee shared by all screens; it stays null until createPopup runs.
	 */
	protected static MarqueeBar popup;
	static BaseDialog pendingPopup;

	/**
	 * Callbacks created once at class load and shared by every screen's menu and settings rows.
	 */
	public static final ValueCallback startListener = new StartListener();

	public static final ValueCallback guideListener = new GuideListener();

	public static final ValueCallback commentsListener = new CommentsListener();

	public static final ValueCallback rewardListener = new RewardListener();

	public static final ValueCallback resetListener = new ClosePendingPopupCallback();

	public static final ValueCallback profileListener = new OpenDialogCallback();

	public static final ValueCallback friendListener = new ChangePasswordListener();

	public static final ValueCallback vibrateListener = new VibrateListener();

	public static final ValueCallback notificationListener = new NotificationListener();

	public static final ValueCallback addFriendListener = new AddFriendListener();

	public static final ValueCallback soundListener = new SoundListener();
	public static final ValueCallback musicListener = new MusicListener();
	public static final ValueCallback soundVolumeListener = new SoundVolumeListener();
	public static final ValueCallback musicVolumeListener = new MusicVolumeListener();
	public static final ValueCallback languageListener = new LanguageListener();

	/**
	 * dialog2 must already exist. hasGame holds only while the game manager shows
	 * GameController.currentScreen. In that case the row at index 1 is left out and languageItem is
	 * not appended after the list.
	 */
	protected static void addMenuItems() {
		boolean hasGame = GameController.currentScreen != null
				&& GameController.gameManager.getCurrentScreen() == GameController.currentScreen;
		// Adds only the settings header, the settings rows and the language row; headerLabel and
		// menuItems are not added here.
		dialog2.addLabel(groupLabel);
		for (int i = 0; i < settingItems.size; i++) {
			// When hasGame is true, index 1 (the notification toggle as built in loadMenuItems) is
			// skipped, so with four rows only rows 0, 2 and 3 are added.
			if (!hasGame || i != 1) {
				dialog2.addItem(settingItems.get(i));
			}
		}
		if (!hasGame) {
			dialog2.addItem(languageItem);
		}
	}

	/**
	 * popup must already exist from createPopup; addActor also moves it from any previous stage or
	 * group, since a scene2d actor has only one parent.
	 */
	public static void showMarquee(Stage stage, String text) {
		popup.enqueue(text);
		popup.showNext();
		stage.addActor(popup);
	}

	/**
	 * Relabels every shared widget that exists from the localized texts, rebuilds dialog2 from
	 * scratch, refreshes the board dialogs and, while connected, sends the client language to the
	 * server.
	 */
	@Override
	public void onLanguageChanged(Language newLang) {
		Log2.logInfo("Base Screen", "On Language Changed" + ": " + newLang.getCode());
		// checkBox is built in the constructor, so unlike the static widgets below it gets no null
		// check.
		checkBox.setText(LocalizedStrings.getText(877));
		if (headerLabel != null)
			headerLabel.setText("   " + LocalizedStrings.getText(3));
		if (menuItems != null) {
			// Text ids are in the same order as in loadMenuItems, so t[i] labels menu row i.
			String t[] = { LocalizedStrings.getText(2), LocalizedStrings.getText(51), LocalizedStrings.getText(157),
					LocalizedStrings.getText(350), LocalizedStrings.getText(7), LocalizedStrings.getText(41),
					LocalizedStrings.getText(334) };
			for (int i = 0; i < menuItems.size; i++) {
				menuItems.get(i).setLabelText(t[i]);
			}
		}
		if (groupLabel != null)
			groupLabel.setText("   " + LocalizedStrings.getText(69));
		if (settingItems != null) {
			// Four ids in settingItems order: the two toggles, then musicItem (667) and soundItem
			// (745), matching the texts those rows were built with.
			String t[] = { LocalizedStrings.getText(65), LocalizedStrings.getText(63), LocalizedStrings.getText(667),
					LocalizedStrings.getText(745) };
			for (int i = 0; i < settingItems.size; i++) {
				settingItems.get(i).setLabelText(t[i]);
			}
		}
		if (languageItem != null) {
			languageItem.setLabelText(LocalizedStrings.getText(178));
			String t[] = { LocalizedStrings.getText(384), LocalizedStrings.getText(101) };
			// Reselects index 1 for English and 0 otherwise, keeping the row in step with
			// LanguageListener.
			languageItem.setItems(t, IWinGame.settings.getLanguage() == Language.en ? 1 : 0);
		}
		if (dialog2 != null) {
			// Empties the dialog so the rows below are added once instead of being appended to the
			// existing list.
			dialog2.getInnerTable().clear();
			dialog2.getInnerTable().getCells().clear();
			// The board section comes first only when a board screen exists, its ownerId equals
			// the current user's rank and hintLabel has been created.
			if (GameController.currentScreen != null
					&& GameController.currentScreen.ownerId == GameController.currentUser.rank
					&& BoardScreen.hintLabel != null) {
				dialog2.addLabel(BoardScreen.hintLabel);
				for (int i = 0; i < GameController.currentScreen.menuItems2.size; i++) {
					dialog2.addItem(GameController.currentScreen.menuItems2.get(i));
				}
			}
			// Unlike addMenuItems, this rebuild always adds the menu rows and every settings row,
			// including index 1 and languageItem.
			dialog2.addLabel(headerLabel);
			for (int i = 0; i < menuItems.size; i++) {
				dialog2.addItem(menuItems.get(i));
			}
			dialog2.addLabel(groupLabel);
			for (int i = 0; i < settingItems.size; i++) {
				dialog2.addItem(settingItems.get(i));
			}
			dialog2.addItem(languageItem);
			dialog2.getTitleLabel().setText(LocalizedStrings.getText(246));
			dialog2.refreshScrollWidget();
		}
		if (BoardScreen.inviteDialog != null) {
			BoardScreen.inviteDialog.updateTexts();
		}
		if (BoardScreen.moneyDialog != null) {
			BoardScreen.moneyDialog.updateTexts();
		}
		// The language is sent only while connected; otherwise nothing goes to the server here.
		if (GlobalService.isConnected()) {
			GlobalService.sendSetClientLanguage();
		}
	}

	/**
	 * loadMenuItems replaces dialog2 on every call, and the new dialog is shown on the game's
	 * current screen.
	 */
	public final void openMenu() {
		loadMenuItems();
		dialog2.show(game.getCurrentScreen());
	}

	/**
	 * The info panel
	 */
	protected BackgroundGroup panel;

	public Image topDivider;
	public Label titleLabel;
	public Label messageLabel;
	public CheckBox checkBox;
	public ImageButton actionButton;

	public Image leftIcon;

	/**
	 * Duration in seconds of each panel move in slidePanelIn and slidePanelOut.
	 */
	protected final float fadeDuration = 0.3f;
	/**
	 * Tween that render uses to ramp the current music volume; while it runs, its progress scales
	 * volume.
	 */
	private TweenTimer fade = new TweenTimer();

	/**
	 * Drawable that show applies through setBackground2.
	 */
	protected Drawable background = GameAssets.defaultBackground;

	/**
	 * The container of other actors in the UI
	 */
	protected vn.me.engine.ui.BackgroundGroup content = new vn.me.engine.ui.BackgroundGroup();

	/**
	 * Spinning image placed over the actor passed to setHighlight; attached to the screen only
	 * while a highlight is on.
	 */
	protected SpinningImage mask;

	/**
	 * Actor whose touch setHighlight disabled; its touch is restored on the next setHighlight
	 * call.
	 */
	private Actor focusedActor;

	/**
	 * When non-null, CheckChangeListener passes it the check box state as a Boolean.
	 */
	protected ValueCallback checkListener;

	protected ImageButton backButton;
	public ImageButton settingsButton;
	public Label badgeLabel;

	/**
	 * Builds the widgets of each screen: the two corner buttons go into content, and the info
	 * panel is assembled but not attached until slidePanelIn.
	 */
	public BaseScreen(IWinGame gameMgr) {
		super(gameMgr);

		// The group itself takes no touches, only its children do, so touches on empty parts of
		// content reach actors beneath it.
		content.setTouchable(Touchable.childrenOnly);

		mask = new SpinningImage();

		// important buttons
		backButton = WidgetFactory.createSkinImageButton(GameAssets.skin, GameAssets.backIcon,
				new BackButtonListener(this));
		backButton.setSize(ScreenLayout.itemSize, ScreenLayout.itemSize);
		settingsButton = WidgetFactory.createSkinImageButton(GameAssets.skin, GameAssets.settingsIcon,
				new ResetListener(this));
		settingsButton.setSize(ScreenLayout.itemSize, ScreenLayout.itemSize);
		// setting button badge
		badgeLabel = WidgetFactory.createBackgroundLabel(new NinePatchDrawable(GameAssets.badgeBackground),
				GameAssets.defaultFont, Color.WHITE, "");
		badgeLabel.setVisible(false);
		badgeLabel.setTouchable(Touchable.disabled);
		// As a child of the button, the badge is placed in button coordinates by setBadgeCount;
		// disabled touch lets clicks through to the button.
		settingsButton.addActor(badgeLabel);

		// Back button in the top-left corner and settings button in the top-right, both flush with
		// the top edge.
		backButton.setPosition(0, getHeight() - backButton.getHeight());
		settingsButton.setPosition(getWidth() - settingsButton.getWidth(),
				getHeight() - settingsButton.getHeight());
		// These only add the buttons to content; show raises them again after other actors are
		// attached.
		bringToFront(backButton);
		bringToFront(settingsButton);

		panel = new BackgroundGroup();
		panel.setTouchable(Touchable.enabled);
		panel.background = GameAssets.panelBackground;

		titleLabel = WidgetFactory.createLabel(GameAssets.defaultFont, ScreenLayout.deepRed, "", 8);
		titleLabel.setTouchable(Touchable.disabled);

		messageLabel = WidgetFactory.createLabel(GameAssets.defaultFont, ScreenLayout.textDark, "", 8);
		messageLabel.setWrap(true);
		messageLabel.setTouchable(Touchable.disabled);

		checkBox = WidgetFactory.createCheckBox(new TextureRegionDrawable(GameAssets.iconChecked),
				new TextureRegionDrawable(GameAssets.iconUnchecked), GameAssets.defaultFont, ScreenLayout.textGray,
				LocalizedStrings.getText(877),
				new CheckChangeListener(this));
		// pack sizes the check box to its content, then its height is forced to itemSize and
		// layout places the cells again at that height.
		checkBox.getImage().setScaling(Scaling.none);
		checkBox.getLabelCell().padLeft(ScreenLayout.padding);
		checkBox.invalidate();
		checkBox.pack();
		float itemSize = ScreenLayout.itemSize;
		checkBox.setHeight(itemSize);
		checkBox.layout();

		// No background drawable is given; the icon sits unscaled in an expanded, filled image
		// cell.
		actionButton = WidgetFactory.createIconImageButton((Drawable) null, new TextureRegionDrawable(GameAssets.actionIcon),
				new ActionListener(this));
		actionButton.getImage().setScaling(Scaling.none);
		actionButton.getImageCell().fill().expand();
		actionButton.setSize(itemSize, itemSize);

		topDivider = new Image(GameAssets.separatorLine);

		leftIcon = new Image(GameAssets.leftIconRegion);
		// The panel owns every info-row widget; setInfoRow positions them each time it is shown.
		panel.addActor(leftIcon);
		panel.addActor(titleLabel);
		panel.addActor(messageLabel);
		panel.addActor(topDivider);
		panel.addActor(checkBox);
		panel.addActor(actionButton);
	}

	/**
	 * Builds the shared marquee once; show and showMarquee both use popup, so this must run before
	 * either.
	 */
	public static void createPopup() {
		MarqueeBar.BoxStyle style = new MarqueeBar.BoxStyle();
		style.labelStyle.font = GameAssets.defaultFont;
		style.labelStyle.fontColor = Color.WHITE;
		style.labelStyle.background = GameAssets.marqueeBackground;
		style.background = new TextureRegionDrawable(GameAssets.marqueeIcon);
		// All four paddings are half of ScreenLayout.padding.
		style.leftPadding = style.rightPadding = style.topPadding = style.bottomPadding = ScreenLayout.padding
				/ 2;

		popup = new MarqueeBar(style);
		// Width leaves two paddings on each side of the design width; height is the larger of
		// innerSize - padding and icon height + padding. Example: designWidth 800 and padding 10
		// give width 760, and centring puts x at 20.
		popup.setSize(AbstractScreen.designWidth - ScreenLayout.padding * 4,
				Math.max(ScreenLayout.innerSize - ScreenLayout.padding,
						GameAssets.marqueeIcon.getRegionHeight() + ScreenLayout.padding));
		popup.layoutContents();

		// y equals designHeight, so the bar starts just above the design area.
		popup.setPosition((AbstractScreen.designWidth - popup.getWidth()) / 2, designHeight);
	}

	/**
	 * Clearing actions first stops a slide-in that is still running, so the slide-out does not
	 * fight it; the keyboard is hidden as well.
	 */
	protected final void resetPanel() {
		panel.clearActions();
		slidePanelOut();
		hideKeyboard();
	}

	/**
	 * A detached panel starts at y = getHeight(), just above the top, and is attached; an attached
	 * one is raised with toFront. Either way it moves until its top meets the screen top, e.g. a
	 * panel 100 high on a 480-high screen ends at y 380.
	 */
	protected void slidePanelIn() {
		if (!panel.hasParent()) {
			panel.setY(getHeight());
			addActor(panel);
		} else {
			panel.toFront();
		}
		panel.addAction(Actions.moveTo(panel.getX(), getHeight() - panel.getHeight(), fadeDuration));
	}

	/**
	 * Does nothing when the panel is detached; otherwise it moves back above the top, and
	 * removeActor detaches it once the move ends.
	 */
	protected void slidePanelOut() {
		if (panel.hasParent()) {
			panel.addAction(Actions.sequence(Actions.moveTo(panel.getX(), getHeight(), fadeDuration),
					Actions.removeActor()));
		}
	}

	/**
	 * Acts only when the keyboard focus is an InputTextField; any other focus leaves the keyboard
	 * as it is.
	 */
	public final void hideKeyboard() {
		if (getKeyboardFocus() instanceof InputTextField) {
			Platform.instance.setKeyboardVisible(false, (InputTextField) getKeyboardFocus());
		}
	}

	/**
	 * Adds the effect to content, centres it on the screen, sets its target to the horizontal
	 * centre at a y of half its height, and returns it to the caller.
	 */
	public FlagReceiveEffect createIndependenceDialog(IndependenceReceivedFlag flag) {
		FlagReceiveEffect fx = new FlagReceiveEffect(flag);
		bringToFront(fx);
		fx.setPosition(getWidth() / 2 - fx.getWidth() / 2, getHeight() / 2 - fx.getHeight() / 2);
		fx.setTarget(getWidth() / 2, fx.getHeight() / 2);
		return fx;
	}

	/**
	 * Same placement as createIndependenceDialog, using setTargetPosition for the moon item actor.
	 */
	public MoonItemActor createMoonItemDialog(MoonItem message) {
		MoonItemActor fx = new MoonItemActor(message);
		bringToFront(fx);
		fx.setPosition(getWidth() / 2 - fx.getWidth() / 2, getHeight() / 2 - fx.getHeight() / 2);
		fx.setTargetPosition(getWidth() / 2, fx.getHeight() / 2);
		return fx;
	}

	/**
	 * content draws later children over earlier ones, and an actor already in a group is moved to
	 * the end.
	 */
	public final void bringToFront(Actor actor) {
		content.addActor(actor);
	}

	/**
	 * Inserts into content just before another child, so it draws beneath that child.
	 */
	public final void addMenuActorBefore(Actor actor, Actor before) {
		content.addActorBefore(actor, before);
	}

	/**
	 * Lays out the panel for a title and message, plays a buzz and slides the panel in. checkable
	 * shows the unchecked check box on a bottom row below the divider; otherwise the message sits
	 * beside the action button.
	 */
	protected final void setInfoRow(String title, String message, boolean checkable) {
		GameController.playSound(SoundManager.SoundEffect.BUZZ);
		checkBox.setChecked(false);
		checkBox.setVisible(checkable);
		// The title gets a trailing colon and is packed so its right edge is known before the
		// message is placed.
		titleLabel.setText(title + " : ");
		titleLabel.invalidate();
		titleLabel.pack();
		messageLabel.setText(message);
		float pad = ScreenLayout.padding;
		panel.setWidth(getWidth());
		topDivider.setWidth(panel.getWidth());
		leftIcon.setX(pad);
		titleLabel.setX(leftIcon.getRight() + pad);
		checkBox.setPosition(pad, pad / 2);
		actionButton.setX(panel.getWidth() - actionButton.getWidth() - pad);
		// The message spans from the title's right edge to the panel edge when checkable, or to
		// the action button otherwise, minus two paddings.
		messageLabel
				.setWidth((checkable ? panel.getWidth() : actionButton.getX()) - pad * 2 - titleLabel.getRight());
		// Height is at least the icon height, so a one-line message still lines up with the icon.
		messageLabel.setHeight(Math.max(leftIcon.getHeight(), messageLabel.getPrefHeight()));
		messageLabel.invalidate();
		messageLabel.setX(titleLabel.getRight() + pad);
		if (checkable) {
			actionButton.setY(pad / 2);
			// From the bottom: check box and action button at pad/2, the divider on the check box
			// top, then the message; panel height ends one pad above the message.
			topDivider.setY(checkBox.getTop());
			messageLabel.setY(topDivider.getTop() + pad / 2);
			panel.setHeight(messageLabel.getTop() + pad);
			// Centres the icon in the space between the divider top and the panel top.
			leftIcon.setY((panel.getHeight() - topDivider.getTop() - leftIcon.getHeight()) / 2 + topDivider.getTop());
			titleLabel.setY(panel.getHeight() - titleLabel.getHeight() - pad);
		} else {
			// Panel height is the larger of the button height and message height plus two
			// paddings. Example: button 60, message 30, pad 10 gives 50, not above 60, so the
			// height is 60 and the message is centred at y 15.
			float max = Math.max(actionButton.getHeight(), messageLabel.getHeight() + pad * 2);
			panel.setHeight(max);
			actionButton.setY((panel.getHeight() - actionButton.getHeight()) / 2);
			// A message taller than the button puts both labels one pad below the panel top
			// instead of centring them.
			if (messageLabel.getHeight() + pad * 2 > actionButton.getHeight()) {
				titleLabel.setY(panel.getHeight() - titleLabel.getHeight() - pad);
				messageLabel.setY(panel.getHeight() - messageLabel.getHeight() - pad);
			} else {
				titleLabel.setY((panel.getHeight() - titleLabel.getHeight()) / 2);
				messageLabel.setY((panel.getHeight() - messageLabel.getHeight()) / 2);
			}
			// Centres the icon on the title's vertical middle.
			leftIcon.setY(titleLabel.getY() + titleLabel.getHeight() / 2 - leftIcon.getHeight() / 2);
		}

		// Stops any slide-out still running, so its queued removeActor cannot detach the panel
		// after this slide-in.
		panel.clearActions();
		slidePanelIn();
		hideKeyboard();
	}

	public final void focusInput(InputTextField input) {
		setKeyboardFocus(input);
		input.showKeyboard();
	}

	/**
	 * Moves the highlight mask; at most one actor holds the highlight at a time.
	 */
	public void setHighlight(boolean highlight, Actor actor) {
		// The previously highlighted actor gets its touch back first, whatever this call asks for.
		if (focusedActor != null) {
			focusedActor.setTouchable(Touchable.enabled);
		}
		if (highlight) {
			if (actor != null) {
				// With no rotation or scale, localToParentCoordinates turns (-x, -y) into (0, 0),
				// which localToStageCoordinates maps to the actor's lower-left corner on the
				// stage.
				Vector2 pos = actor.localToStageCoordinates(actor.localToParentCoordinates(new Vector2(-actor.getX(),
						-actor.getY())));
				// Centres the mask over the actor; for example, an actor 100 wide and a mask 60
				// wide give x = pos.x + 20.
				mask.setPosition(pos.x + (actor.getWidth() - mask.getWidth()) / 2,
						pos.y + (actor.getHeight() - mask.getHeight()) / 2);
				addActor(mask);
				// The highlighted actor takes no touches until the highlight moves or is cleared.
				actor.setTouchable(Touchable.disabled);
				focusedActor = actor;
			} else {
				// Asking for a highlight with a null actor just clears the current one.
				focusedActor = null;
				mask.remove();
			}
		} else {
			// Clearing also re-enables the actor passed in, even if it was not the highlighted
			// one.
			mask.remove();
			if (actor != null) {
				actor.setTouchable(Touchable.enabled);
			}
			focusedActor = null;
		}
	}

	/**
	 * After the normal render, each frame of a running fade sets the current volume to progress
	 * times volume, and to the full volume once the tween completes.
	 */
	@Override
	public void render(float delta) {
		super.render(delta);
		// fade the music volume while the tween runs
		if (fade.isRunning()) {
			fade.update(delta);
			if (fade.isComplete()) {
				GameController.gameManager.getUserData().setCurrentVolume(volume);
			} else {
				GameController.gameManager.getUserData().setCurrentVolume(fade.getProgress() * volume);
			}
		}
	}

	private float volume;

	/**
	 * Returns true when the base class closed a window; otherwise it runs onBack and returns
	 * false, so a back press with no window open goes to the screen.
	 */
	@Override
	protected boolean closeTopWindow() {
		if (super.closeTopWindow()) {
			return true;
		} else {
			onBack();
			return false;
		}
	}

	/**
	 * Saves the language code under preference key "8" and flushes it before the base class
	 * applies the change; the base class result is returned.
	 */
	@Override
	public final boolean setLanguage(Language lang) {
		Log2.logInfo("Base Screen", "changeLanguageTo" + ": " + lang.getCode());
		PreferencesManager settings = IWinGame.settings;
		settings.getPreferences().putString("8", lang.getCode());
		settings.getPreferences().flush();
		return super.setLanguage(lang);
	}

	/**
	 * Empty hook, run by the back button and by closeTopWindow when no window was closed.
	 */
	public void onBack() {
	}

	/**
	 * Shows the message in the warning row (text 879) with its check box.
	 */
	public void showErrorMessage(String message) {
		setInfoRow(LocalizedStrings.getText(879), message, true);
	}

	public void onDispose() {
	}

	/**
	 * Shows the count on the settings button; a count of zero or less hides the badge, though its
	 * text is still updated.
	 */
	public final void setBadgeCount(int badge) {
		badgeLabel.setText(badge + "");
		badgeLabel.pack();
		// After pack, the height is fixed to the background's minimum height.
		badgeLabel.setHeight(badgeLabel.getStyle().background.getMinHeight());
		badgeLabel.layout();
		badgeLabel.setVisible(badge > 0);
		// Shifted left by two thirds of its width (width 30 gives x -20), with its top level with
		// the button's top.
		badgeLabel.setPosition(-badgeLabel.getWidth() * 2 / 3,
			settingsButton.getHeight() - badgeLabel.getHeight());
	}

	public void onResume() {
	}

	/**
	 * Order matters: content is attached after the background, then the panel is reset and mask,
	 * popup, back and settings buttons are raised in that order, so the corner buttons end up on
	 * top.
	 */
	@Override
	public void show() {
		super.show();
		playMusic();
		AnalyticsLogger.logView(getScreenName());
		setBackground2(background);
		getRoot().addActor(content);
		game.updateBadges();
		resetPanel();
		if (mask.hasParent()) {
			mask.toFront();
		}
		if (popup.hasParent()) {
			popup.toFront();
		}
		backButton.toFront();
		settingsButton.toFront();
	}

	/**
	 * Default screen music; MusicListener calls this on the current screen when its toggle turns
	 * on.
	 */
	protected void playMusic() {
		GameController.playAudio(MusicManager.MusicTrack.MUSIC_01, -1, null);
	}

	/**
	 * Builds the shared rows only while their arrays are empty, so each is created once across all
	 * screens. It then replaces dialog2, fills it through addMenuItems and copies current settings
	 * into every row.
	 */
	protected void loadMenuItems() {
		if (menuItems.size == 0) {
			headerLabel = WidgetFactory.createBackgroundLabel(new NinePatchDrawable(GameAssets.headerPatch),
					GameAssets.headerFont, null, "   " + LocalizedStrings.getText(3));
			// Icons, texts and callbacks are parallel arrays, and entry i of each forms menu row
			// i; GameController.defaultScreen itself serves as the third row's callback.
			menuItems = ScrollListDialog.createButtons(new TextureAtlas.AtlasRegion[] { GameAssets.menuIcon0,
					GameAssets.menuIcon1, GameAssets.menuIcon2, GameAssets.menuIcon3, GameAssets.menuIcon4,
					GameAssets.menuIcon5, GameAssets.menuIcon6 }, new String[] { LocalizedStrings.getText(2),
					LocalizedStrings.getText(51), LocalizedStrings.getText(157), LocalizedStrings.getText(350),
					LocalizedStrings.getText(7), LocalizedStrings.getText(41), LocalizedStrings.getText(334) },
					new ValueCallback[] { guideListener, commentsListener, GameController.defaultScreen,
							profileListener, addFriendListener, friendListener, startListener });
		}
		if (settingItems.size == 0) {
			groupLabel = WidgetFactory.createBackgroundLabel(new NinePatchDrawable(GameAssets.headerPatch),
					GameAssets.headerFont, null, "   " + LocalizedStrings.getText(69));
			// Index 0 toggles through vibrateListener and index 1 through notificationListener,
			// starting from isFeatureEnabled and the stored notification setting.
			settingItems = ScrollListDialog.createToggleButtons(new TextureAtlas.AtlasRegion[] { GameAssets.toggleIcon0,
					GameAssets.toggleIcon1 }, new String[] { LocalizedStrings.getText(65),
					LocalizedStrings.getText(63) }, new ValueCallback[] { vibrateListener,
					notificationListener }, new boolean[] { GameController.isFeatureEnabled(),
					IWinGame.settings.isNotificationEnabled() });
			// musicItem is given soundListener and soundVolumeListener; soundItem is given
			// musicListener and musicVolumeListener.
			musicItem = new SettingRow(new TextureRegionDrawable(GameAssets.tabIconB),
					LocalizedStrings.getText(667), GameController.isMusicEnabled(), soundListener,
					soundVolumeListener);
			soundItem = new SettingRow(new TextureRegionDrawable(GameAssets.tabIconA),
					LocalizedStrings.getText(745), GameController.isVibrateEnabled(), musicListener,
					musicVolumeListener);
			// Appended after the two toggles as indexes 2 and 3, the order onLanguageChanged
			// labels them by.
			settingItems.add(musicItem);
			settingItems.add(soundItem);
			languageItem = new SettingRow(new TextureRegionDrawable(GameAssets.menuIcon4),
					LocalizedStrings.getText(178), new String[] { LocalizedStrings.getText(384),
							LocalizedStrings.getText(101) },
					IWinGame.settings.getLanguage() == Language.en ? 1 : 0, languageListener);
		}
		// A new dialog on each call; the previous dialog2 is simply replaced.
		dialog2 = new ScrollListDialog();

		addMenuItems();
		dialog2.initStyle();

		// The rows are reused across calls, so each one is re-synced with the current settings
		// here.
		settingItems.get(0).setChecked(GameController.isFeatureEnabled());
		settingItems.get(1).setChecked(IWinGame.settings.isNotificationEnabled());

		musicItem.setChecked(GameController.isMusicEnabled());
		// musicItem's slider reads the server-data volume and soundItem's slider reads the
		// user-data volume.
		musicItem.setSliderValue(GameController.gameManager.getServerData().getVolume());
		soundItem.setChecked(GameController.isVibrateEnabled());
		soundItem.setSliderValue(GameController.gameManager.getUserData().getVolume());
		languageItem.setSelectedIndex(IWinGame.settings.getLanguage() == Language.en ? 1 : 0);
	}

}
