/*
 * Builds the slide-up avatar panel and moves between its four pages. A pager four panel-widths
 * wide holds action buttons on pages 0 and 1, a category list on page 2 and an avatar list on page
 * 3. showTab slides the pager left by the panel width times the page index. Button callbacks and
 * server replies call into showTab, setAvatarCats, setAvatars and onBuyResult. toggle lays the
 * buttons out again and then shows or hides the panel with a slide, accepting at most one call per
 * 250 ms.
 */
package vn.quaratra.avatar;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.TimeUtils;

import iwin.vn.json.message.avatar.Avatar;
import iwin.vn.json.message.avatar.AvatarCat;
import iwin.vn.json.message.avatar.BuyingAvatar;

import vn.quaratra.models.AccountType;
import vn.quaratra.screen.BaseScreen;
import vn.quaratra.screen.GameAssets;
import vn.quaratra.screen.LocalizedStrings;
import vn.quaratra.screen.ScreenLayout;
import vn.quaratra.screen.WidgetFactory;
import vn.quaratra.ui.widget.BackgroundGroup;
import vn.quaratra.recycler.HorizontalRecycler;
import vn.quaratra.recycler.VerticalRecycler.DividerStyle;
import vn.lanbevan.iwin.GameController;
import vn.me.engine.ui.AbstractScreen;
import vn.me.engine.ui.ValueCallback;

public final class AvatarShopPanel extends BackgroundGroup {
	private final int padding;
	/**
	 * Current page; package-visible so the tab listeners can step from it.
	 */
	int tabIndex;
	/**
	 * Lowest page showTab accepts, and going below it hides the panel. setMinTab raises it to 1,
	 * which also makes toggle open on page 1.
	 */
	private int minTab;
	/**
	 * Shared result handler for the camera and gallery buttons.
	 */
	ValueCallback imageCallback;

	private BaseScreen screen;
	/**
	 * Time of the last accepted toggle in milliseconds, used for the 250 ms gap.
	 */
	private long lastToggleTime;

	private ImageTextButton toggleButton;
	private Image dimOverlay;

	private Label tabTitle;
	private Image backgroundImage;

	private BackgroundGroup pager;
	private AvatarTabButton firstTabButton;
	private AvatarTabButton secondTabButton;
	private AvatarTabButton thirdTabButton;
	private AvatarTabButton fourthTabButton;
	private AvatarTabButton fifthTabButton;
	private AvatarTabButton sixthTabButton;
	private AvatarCategoryAdapter catAdapter;
	private HorizontalRecycler catList;
	private AvatarListAdapter avatarAdapter;
	private HorizontalRecycler avatarList;

	public AvatarShopPanel(BaseScreen baseScreen) {
		padding = ScreenLayout.padding;
		tabIndex = 0;
		minTab = 0;
		imageCallback = new AvatarCatReplyHandler(this);
		screen = baseScreen;
		lastToggleTime = 0L;
		background = GameAssets.whiteBox;
		setWidth(baseScreen.getWidth());
		// This button steps back one page. It is built with text and then restyled as a square
		// icon button with no text.
		toggleButton = WidgetFactory.createSimpleImageTextButton(
			new NinePatchDrawable(GameAssets.toggleUpPatch), LocalizedStrings.getText(19), GameAssets.defaultFont, new PrevTabListener(this));
		// Up and down share one patch, so the button looks the same while pressed.
		toggleButton.getStyle().up = toggleButton.getStyle().down = new NinePatchDrawable(GameAssets.toggleDownPatch);
		toggleButton.getStyle().imageUp = new TextureRegionDrawable(GameAssets.toggleIcon);
		toggleButton.setStyle(toggleButton.getStyle());
		toggleButton.setText("");
		toggleButton.getImage().setScaling(Scaling.none);
		toggleButton.setSize(toggleButton.getHeight(), toggleButton.getHeight());
		toggleButton.layout();
		dimOverlay = new Image(GameAssets.whiteBox);
		// Twice the screen height and added first, so it is drawn behind the other children; a tap
		// on it toggles the panel.
		dimOverlay.setSize(GameController.gameManager.getCurrentScreen().getWidth(), GameController.gameManager.getCurrentScreen().getHeight() * 2.0f);
		dimOverlay.setVisible(false);
		dimOverlay.addListener(new ToggleListener(this));
		tabTitle = WidgetFactory.createBackgroundLabel((Drawable) null, GameAssets.defaultFont, ScreenLayout.accentYellow, LocalizedStrings.getText(265));
		backgroundImage = new Image(GameAssets.transparentBox);
		// Fully transparent; it is a child only while the backdrop is shown.
		backgroundImage.getColor().a = 0.0f;
		addActor(dimOverlay);				
		addActor(tabTitle);
		addActor(toggleButton);
		pager = new BackgroundGroup();
		// Page 0 buttons: next page, profile request and profile popup.
		firstTabButton = new AvatarTabButton(GameAssets.tabBgFirst, GameAssets.tabLabelBgFirst, 
				LocalizedStrings.getText(1013), GameAssets.tabIconFirst, 
				new NextTabListener(this));
		secondTabButton = new AvatarTabButton(GameAssets.tabBgSecond, GameAssets.tabLabelBgSecond, 
				LocalizedStrings.getText(366), GameAssets.tabIconSecond, 
				new AvatarRequestListener(this));
		thirdTabButton = new AvatarTabButton(GameAssets.tabBgThird, GameAssets.tabLabelBgThird, 
				LocalizedStrings.getText(3), GameAssets.tabIconThird,				
				new ShowProfileListener(this));
		pager.addActor(firstTabButton);
		pager.addActor(secondTabButton);
		pager.addActor(thirdTabButton);
		addActor(pager);
		// Page 1 buttons: category page, photo capture and gallery pick.
		fourthTabButton = new AvatarTabButton(GameAssets.tabBgRight, GameAssets.tabLabelBgRight,
			LocalizedStrings.getText(429), GameAssets.tabIconRight,
			new ShowTabListener(this));
		// Camera capture is not offered on desktop, applet or web builds
		if (Gdx.app.getType() != Application.ApplicationType.Desktop && Gdx.app.getType() != Application.ApplicationType.Applet && Gdx.app.getType() != Application.ApplicationType.WebGL) {
			fifthTabButton = new AvatarTabButton(GameAssets.tabBgRight, GameAssets.tabLabelBgRight, 
					LocalizedStrings.getText(432), GameAssets.tabIconRightMid,
					new CaptureImageListener(this));
		}
		sixthTabButton = new AvatarTabButton(GameAssets.tabBgRight, GameAssets.tabLabelBgRight,
				LocalizedStrings.getText(511), GameAssets.tabIconRightEnd,
				new GalleryImageListener(this));
		pager.addActor(fourthTabButton);
		// Repeats the platform check above, because fifthTabButton stays null on the other
		// platforms.
		if (Gdx.app.getType() != Application.ApplicationType.Desktop && Gdx.app.getType() != Application.ApplicationType.Applet && Gdx.app.getType() != Application.ApplicationType.WebGL) {
			pager.addActor(fifthTabButton);
		}
		pager.addActor(sixthTabButton);
		// Cells in both lists take the tab button's size.
		catAdapter = new AvatarCategoryAdapter(firstTabButton.getWidth(), firstTabButton.getHeight());
		DividerStyle dividerStyle = new DividerStyle();
		catList = new HorizontalRecycler(dividerStyle,
				8,
				AbstractScreen.designWidth / 5);
		catList.showDividers();
		catList.setAdapter(catAdapter);
		pager.addActor(catList);
		avatarAdapter = new AvatarListAdapter(firstTabButton.getWidth(), firstTabButton.getHeight());
		DividerStyle dividerStyle2 = new DividerStyle();
		avatarList = new HorizontalRecycler(dividerStyle2,
				8,
				AbstractScreen.designWidth / 5);
		avatarList.showDividers();
		avatarList.setAdapter(avatarAdapter);
		pager.addActor(avatarList);
		layoutTabs();
		// The panel starts hidden and opens through toggle.
		setVisible(false);
	}

	private void layoutTabs() {
		// Panel height is one button row plus the toggle row plus 2.5 paddings.
		setHeight(firstTabButton.getHeight() + padding * 2.5f + toggleButton.getHeight());
		toggleButton.setPosition(padding / 2, getHeight() - (float) padding - toggleButton.getHeight());
		tabTitle.pack();
		tabTitle.setPosition(toggleButton.getX() + toggleButton.getWidth() + padding, toggleButton.getY() + (toggleButton.getHeight() - tabTitle.getHeight()) / 2.0f);
		// Four panel widths wide, one width per page.
		pager.setSize(getWidth() * 4, firstTabButton.getHeight() + padding * 2);
		backgroundImage.setSize(getWidth(), pager.getHeight());
		backgroundImage.setPosition(0.0f, 0.0f);
		pager.setPosition(0.0f, 0.0f);
		int top;
		// Three buttons get equal gaps of (W - 3b) / 4; e.g. W 800 and b 100 place them at x 125,
		// 350 and 575.
		if (firstTabButton.isVisible()) {
			secondTabButton.setPosition((getWidth() - secondTabButton.getWidth()) / 2.0f, (pager.getHeight() - secondTabButton.getHeight()) / 2.0f);
			top = (int) (getWidth() / 4.0f - secondTabButton.getWidth() * 3.0f / 4.0f);
			firstTabButton.setPosition(top, secondTabButton.getY());
			thirdTabButton.setPosition(top + (secondTabButton.getX() + secondTabButton.getWidth()), secondTabButton.getY());
		} else {
			// Two buttons get gaps of (W - 2b) / 3; e.g. W 800 and b 100 place them at x 200 and
			// 500.
			top = (int) ((getWidth() - secondTabButton.getWidth() * 2.0f) / 3.0f);
			secondTabButton.setPosition(top, (pager.getHeight() - secondTabButton.getHeight()) / 2.0f);
			thirdTabButton.setPosition(top + (secondTabButton.getX() + secondTabButton.getWidth()), secondTabButton.getY());
		}
		// Page 1 uses the same spacing shifted right by one width. Without the capture button, the
		// fourth and sixth buttons use the two-button layout.
		if (fifthTabButton != null) {
			fifthTabButton.setPosition(getWidth() + (getWidth() - secondTabButton.getWidth()) / 2.0f, (pager.getHeight() - secondTabButton.getHeight()) / 2.0f);
			top = (int) (getWidth() / 4.0f - secondTabButton.getWidth() * 3.0f / 4.0f);
			fourthTabButton.setPosition(getWidth() + top, fifthTabButton.getY());
			sixthTabButton.setPosition(top + (fifthTabButton.getX() + fifthTabButton.getWidth()), fifthTabButton.getY());
		} else {
			top = (int) ((getWidth() - fourthTabButton.getWidth() * 2.0f) / 3.0f);
			fourthTabButton.setPosition(getWidth() + top, (pager.getHeight() - secondTabButton.getHeight()) / 2.0f);
			sixthTabButton.setPosition(top + (fourthTabButton.getX() + fourthTabButton.getWidth()), fourthTabButton.getY());
		}
		catList.setSize(getWidth(), pager.getHeight());
		// The lists were resized, so listeners are notified before the lists are moved onto pages
		// 2 and 3.
		catAdapter.notifyListeners();
		catList.setPosition(getWidth() * 2.0f, 0.0f);
		avatarList.setSize(getWidth(), pager.getHeight());
		avatarAdapter.notifyListeners();
		avatarList.setPosition(getWidth() * 3.0f, 0.0f);
	}

	public final void setMinTab() {
		minTab = 1;
	}

	/**
	 * Every call hides the backdrop first; only pages above 2 show it again.
	 */
	public final void showTab(int tab, boolean animate) {
		setBackdropVisible(false);
		// A tab below minTab, as when stepping back from the lowest page, hides the panel instead
		// of moving it.
		if (tab >= minTab) {
			switch (tab) {
				case 0:
					tabTitle.setText(LocalizedStrings.getText(265));
					break;
				case 1:
					tabTitle.setText(LocalizedStrings.getText(1013));
					break;
				case 2:
					tabTitle.setText(LocalizedStrings.getText(429));
					// Entering the category page always requests a fresh category list.
					AvatarCatRequest.requestAvatarCats();
					break;
				default:
					setBackdropVisible(true);
					tabTitle.setText(LocalizedStrings.getText(429));
					break;
			}

			// The pager slides to x = -width * tab, e.g. -2400 for page 3 on an 800-wide panel;
			// when animate is false the move takes no time.
			pager.addAction(Actions.moveTo(getWidth() * (float) -tab, 0f, animate ? 0.3f : 0f));
			tabIndex = tab;
			tabTitle.pack();
			tabTitle.setPosition((toggleButton.getX() + toggleButton.getWidth()) + padding, toggleButton.getY() + (toggleButton.getHeight() - tabTitle.getHeight()) / 2f);
		} else {
			toggle(false);
		}
	}

	public final void setAvatarCats(Array<AvatarCat> array) {
		setBackdropVisible(false);
		catAdapter.setCats(array);
		// If up to four cells plus the minimum spacing fill the width, the minimum spacing is
		// used. Otherwise the free width is split into n + 1 equal gaps, e.g. W 800, b 100 and
		// three categories give 125. With no categories n is 0, so the divider is the whole free
		// width.
		int tabWidth = (int) this.firstTabButton.getWidth();
		int visibleCount = Math.min(4, catAdapter.getCount());
		int spacing = (int) (GameAssets.cellSpacingIcon.getMinWidth() / 4.0f);
		if (visibleCount * tabWidth + spacing * (visibleCount + 1) >= this.getWidth()) {
			((DividerStyle) this.catList.getDividerStyle()).dividerSize = spacing;
		} else {
			((DividerStyle) this.catList.getDividerStyle()).dividerSize = (int) ((this.getWidth() - tabWidth * visibleCount) / (visibleCount + 1));
		}

		catAdapter.notifyListeners();
	}

	/**
	 * Null replies are ignored. On success the id goes into the adapter's shared boughtAvatarId,
	 * and the list refreshes either way so each cell reads it again.
	 */
	public final void onBuyResult(BuyingAvatar buyingAvatar) {
		if (buyingAvatar != null) {
			if (buyingAvatar.isSucceed) {
				AvatarListAdapter.boughtAvatarId = buyingAvatar.id;
			}
			avatarAdapter.notifyListeners();
		}
	}

	public final void toggle(boolean animate) {
		long currentTime = TimeUtils.millis();
		// Calls within 250 ms of the last accepted one are dropped, so a double tap cannot open
		// and then close the panel.
		if (currentTime - lastToggleTime > 250L) {
			lastToggleTime = currentTime;
			// The first button is shown only for iwin logins; layoutTabs then picks the
			// three-button or two-button spacing.
			if (GameController.loginType != AccountType.iwin) {
				this.firstTabButton.setVisible(false);
			} else {
				this.firstTabButton.setVisible(true);
			}
			layoutTabs();
			setBackdropVisible(false);
			// Opening needs animate true and a hidden panel: it opens on minTab with no pager
			// slide and rises by its own height. Otherwise a shown panel slides down and
			// HideAction hides it at the end. A hidden panel with animate false stays as it is.
			if (animate && !isVisible()) {
				setVisible(true);
				showTab(minTab, false);
				addAction(Actions.moveBy(0.0f, getHeight(), 0.2f));
				dimOverlay.setVisible(true);
			} else if (isVisible()) {
				addAction(Actions.sequence(Actions.moveBy(0.0f, -getHeight(), 0.2f), new HideAction(this)));
				dimOverlay.setVisible(false);
			}
		}
	}

	/**
	 * Matches the cell size given to both list adapters.
	 */
	public final Vector2 getAvatarSize() {
		return firstTabButton != null ? new Vector2(firstTabButton.getWidth(), firstTabButton.getHeight()) : null;
	}

	public final void setAvatars(Array<Avatar> array) {
		setBackdropVisible(false);
		avatarAdapter.setAvatars(array);
		int tabWidth = (int) firstTabButton.getWidth();
		int visibleCount = Math.min(4, avatarAdapter.getCount());
		int spacing = (int) (GameAssets.cellSpacingIcon.getMinWidth() / 4.0f);
		if (visibleCount * tabWidth + spacing * (visibleCount + 1) >= getWidth()) {
			((DividerStyle) avatarList.getDividerStyle()).dividerSize = spacing;
		} else {
			((DividerStyle) avatarList.getDividerStyle()).dividerSize = (int) ((getWidth() - tabWidth * visibleCount) / (visibleCount + 1));
		}

		avatarAdapter.notifyListeners();
	}

	/**
	 * Pages above 2 turn this on, and every other page change turns it off.
	 */
	public final void setBackdropVisible(boolean show) {
		if (show) {
			addActor(backgroundImage);
			screen.setHighlight(true, backgroundImage);
		} else {
			screen.setHighlight(false, backgroundImage);
			removeActor(backgroundImage);
		}
	}

	public final boolean isPanelShown() {
		return isVisible();
	}

	/**
	 * Re-reads every localized title and reapplies the current page's title with the same side
	 * effects as showTab: page 2 requests categories again, and pages past 2 show the backdrop.
	 */
	public final void refresh() {
		firstTabButton.setTitle(LocalizedStrings.getText(1013));
		secondTabButton.setTitle(LocalizedStrings.getText(366));
		thirdTabButton.setTitle(LocalizedStrings.getText(3));
		fourthTabButton.setTitle(LocalizedStrings.getText(429));
		if (fifthTabButton != null) {
			fifthTabButton.setTitle(LocalizedStrings.getText(432));
		}
		sixthTabButton.setTitle(LocalizedStrings.getText(511));
		switch (tabIndex) {
			case 0:
				tabTitle.setText(LocalizedStrings.getText(265));
				break;
			case 1:
				tabTitle.setText(LocalizedStrings.getText(1013));
				break;
			case 2:
				tabTitle.setText(LocalizedStrings.getText(429));
				AvatarCatRequest.requestAvatarCats();
				break;
			default:
				setBackdropVisible(true);
				tabTitle.setText(LocalizedStrings.getText(429));
				break;
		}

		tabTitle.pack();
		tabTitle.setPosition((toggleButton.getX() + toggleButton.getWidth()) + padding, toggleButton.getY() + (toggleButton.getHeight() - tabTitle.getHeight()) / 2f);
	}
}
