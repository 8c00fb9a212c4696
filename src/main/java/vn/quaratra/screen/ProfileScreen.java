/*
 * Builds and runs a two-tab profile dialog on libGDX scene2d. Tab 0 shows the avatar, the
 * nickname/coins/badge summary and an editable details form. Tab 1 lists per-game statistics built
 * by showCatalogItems. selectTab sends a server request for the chosen tab and turns the scroll
 * pane highlight on. The reply setters (fillProfile, showCatalogItems, showInventory,
 * setHistoryItems) fill the widgets and turn that highlight off. Form edits are written back
 * through saveProfile, which runs whenever selectTab leaves or re-enters tab 0 and on onBack; the
 * constructor's layout is cleared and re-added in the same order by onOrientationChanged.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;

import iwin.vn.json.message.avatar.Avatar;
import iwin.vn.json.message.avatar.AvatarCat;
import iwin.vn.json.message.avatar.BuyingAvatar;

import vn.quaratra.client.ItemImageLoader;
import vn.quaratra.models.AccountType;
import vn.quaratra.models.HistoryEntry;
import vn.quaratra.models.NamedId;
import vn.quaratra.models.NumberedItem;
import vn.quaratra.models.PlayerInfo;
import vn.quaratra.models.TransactionItem;
import vn.quaratra.network.GlobalService;
import vn.quaratra.avatar.AvatarDetailPanel;
import vn.quaratra.avatar.AvatarShopPanel;
import vn.quaratra.dialog.Dialogs;
import vn.quaratra.ui.widget.ClosableDialog;
import vn.quaratra.ui.widget.FilterableList;
import vn.quaratra.ui.widget.FilterableList.ExpandableItem;
import vn.quaratra.ui.widget.SelectBoxEx;
import vn.quaratra.ui.widget.TabBar;
import vn.quaratra.ui.widget.TextureWidget;
import vn.quaratra.social.google.GoogleSocialHelper;
import vn.me.engine.ui.AbstractScreen;
import vn.me.engine.ui.Language;
import vn.me.engine.ui.InputTextField;
import vn.me.engine.ui.ValueCallback;
import vn.me.engine.util.Calendar;
import vn.lanbevan.iwin.GameController;
import vn.lanbevan.iwin.IWinGame;
import vn.lanbevan.iwin.ScreenTransition;

public final class ProfileScreen extends AbstractTopDialog
{

	/**
	 * Shared by every instance and rebuilt by each constructor call. months holds "1" to "12";
	 * years holds 100 entries counting down from the value engine.get(1) returns at construction.
	 */
	private static String[] months;
	private static String[] years;
	/**
	 * Set to Calendar.now() in the constructor and read there only, to seed the years list.
	 */
	private static Calendar engine;
	/**
	 * Day lists for the day box, each holding "1" up to its own length; updateDayItems picks one
	 * of them from the selected month and year.
	 */
	static String[] days28;
	static String[] days29;
	static String[] days30;
	static String[] days31;
	private ValueCallback navListener;

	/**
	 * Static, so the drawable from the most recently built screen is the one buildRow and
	 * buildDealRow use in every instance; itemButtonStyle is instead created once, lazily, by
	 * createItemButton.
	 */
	private static NinePatchDrawable rowBackground;
	private static Button.ButtonStyle itemButtonStyle;

	private NinePatchDrawable listBackground;
	private TabBar tabBar;
	/**
	 * savedTabBarWidth is the landscape tab bar width and buttonsWidth the portrait one. Zero
	 * means not yet measured; once positive, each is reused on later orientation changes instead
	 * of being recomputed.
	 */
	private float savedTabBarWidth;
	private float buttonsWidth;

	/**
	 * mainList holds the info and details sections shown on tab 0; catalogList is shown on tab 1
	 * and is cleared on every visit to that tab.
	 */
	private FilterableList mainList;
	private ExpandableItem infoSection;
	private ExpandableItem detailsSection;
	private ScrollPane scrollPane;

	private Table contentTable;
	private Table idRow;
	private Table nameRow;
	private Table detailsTable;
	private Table rightPanel;
	private Table avatarBlock;
	Table avatarArea;
	private Table avatarHolder;
	TextureWidget avatarView;
	private TextButton actionButton;

	private Label headerLabel;
	private Label subtitleLabel;
	private Label captionLabel;
	private Label avatarTitleLabel;

	/**
	 * Parallel arrays of three: a key label and a value label per row. Value index 1 shows the
	 * coin amount that fillProfile and refreshBalance write, and its row also carries flagImage.
	 */
	private Label[] infoKeyLabels;
	private Label[] infoValueLabels;
	Image flagImage;

	private InputTextField nameField;
	/**
	 * Seven labels matched by index to rowTables through buildRow; index 6 is added only when
	 * showExtraField is set.
	 */
	private Label[] fieldLabels;
	private InputTextField fullNameField;
	private InputTextField phoneField;
	private InputTextField idCardField;
	private InputTextField emailField;
	private SelectBoxEx genderSelect;
	private SelectBoxEx coinSelect;
	SelectBoxEx daySelect;
	SelectBoxEx monthSelect;
	SelectBoxEx yearSelect;
	private Table birthdayRow;
	private Table[] rowTables;

	private FilterableList catalogList;
	private FilterableList sectionList;
	private ExpandableItem avatarsSection;
	private ExpandableItem giftsSection;
	private ExpandableItem historySection;
	private Table historyTable;

	/**
	 * Null until fillProfile stores one, and set back to null by onBack; saveProfile, selectTab
	 * and onAvatarChanged skip their server calls while it is null.
	 */
	PlayerInfo profile;
	/**
	 * Kept in a field so refreshBalance can hide the transfer dialog when a balance update
	 * arrives.
	 */
	ClosableDialog popup;
	/**
	 * Tab shown before the next selectTab call; while it is 0, selectTab saves the form before
	 * switching.
	 */
	private int currentTab = 0;
	private boolean showExtraField = false;

	AvatarShopPanel avatarEditor;
	private AvatarDetailPanel avatarPreview;

	/**
	 * Builds every widget once and attaches the scroll pane to contentGroup. Some arrays must
	 * exist before they are used: rowTables before the buildRow calls, and the day/month/year
	 * arrays before their select boxes. The avatar editor is created last because the preview
	 * takes its size from it.
	 */
	public ProfileScreen(IWinGame game) {
		super(game, LocalizedStrings.getText(265), false);
		closeButton.clearChildren();
		closeButton.getImage().setScaling(Scaling.none);
		closeButton.add(closeButton.getImage()).expand().fill();

		closeButton.getStyle().imageUp = new TextureRegionDrawable(
				GameAssets.closeButtonRegion);

		closeButton.getStyle().up = closeButton.getStyle().down = new NinePatchDrawable(
				GameAssets.closeButtonPatch);
		closeButton.setStyle(closeButton.getStyle());
		// Setting the width to the height makes the close button square.
		closeButton.setWidth(closeButton.getHeight());

		// Puts the second title label one padding right of the close button; setTitle and
		// onOrientationChanged apply the same offset.
		titleLabel2.setX(closeButton.getRight() + ScreenLayout.padding);

		engine = Calendar.now();

		navListener = new AvatarUploadCallback(this);

		listBackground = new NinePatchDrawable(GameAssets.sectionHeaderPatch);
		TextureRegionDrawable column = new TextureRegionDrawable(GameAssets.panelBackground);
		rowBackground = new NinePatchDrawable(GameAssets.rowPatch);
		background = new TextureRegionDrawable(GameAssets.backgroundRegion);

		final String[] tabTitles = new String[2];
		tabTitles[0] = LocalizedStrings.getText(3);
		tabTitles[1] = LocalizedStrings.getText(366);
		// Tab button height is the header height minus padding and minus the background's bottom
		// inset. For example, header 60, padding 5 and inset 8 give 47.
		float buttonScale = this.header.getHeight() - padding
				- this.header.getBackground().getBottomHeight();
		tabBar = WidgetFactory.createButtonGroup(buttonScale, tabTitles);
		// The width is cached here only for a landscape design; portrait computes its own width in
		// onOrientationChanged.
		if (designWidth > designHeight) {
			savedTabBarWidth = tabBar.getWidth();
		}
		tabBar.listener = new IntegerCallback(this);
		// Right-aligns the tab bar inside the header, one padding in from the edge, with its
		// bottom at the background's bottom inset.
		tabBar.setPosition(this.header.getWidth() - tabBar.getWidth()
				- padding,
				this.header.getBackground().getBottomHeight());
		this.header.addActor(tabBar);

		mainList = new FilterableList();

		final FilterableList.ExpandableItem.Style sectionStyle = new FilterableList.ExpandableItem.Style();
		int infoRows = 3;
		// Spacing for the info section fits three text rows. Each row is the larger of cap height
		// and line height (truncated to int) plus padding, then twice the padding and smallSize
		// are added. With line height 20, padding 5 and smallSize 30: (20 + 5) * 3 + 10 + 30 =
		// 115.
		int sectionHeight = (int) Math.max(GameAssets.defaultFont.getCapHeight(),
				GameAssets.defaultFont.getLineHeight());
		sectionHeight += ScreenLayout.padding;
		sectionHeight *= infoRows;
		sectionHeight += 2 * ScreenLayout.padding + ScreenLayout.smallSize;

		sectionStyle.spacing = sectionHeight;
		sectionStyle.headerBackground = listBackground;
		sectionStyle.font = GameAssets.defaultFont;
		sectionStyle.fontColor = ScreenLayout.textDark;

		final FilterableList.ExpandableItem.Style sectionStyle2 = new FilterableList.ExpandableItem.Style();
		// ScreenLayout.padding is an int, so 3 * padding / 2 uses integer division: padding 5
		// gives 7, plus smallSize.
		sectionStyle2.spacing = 3 * ScreenLayout.padding / 2
				+ ScreenLayout.smallSize;
		sectionStyle2.headerBackground = listBackground;
		sectionStyle2.font = GameAssets.defaultFont;
		sectionStyle2.fontColor = ScreenLayout.textDark;

		infoSection = new FilterableList.ExpandableItem(
				LocalizedStrings.getText(779), false, sectionStyle);
		infoSection.setCountVisible(false);
		infoSection.setExpanded(true);

		detailsSection = new FilterableList.ExpandableItem(
				LocalizedStrings.getText(780), false, sectionStyle2);
		detailsSection.setCountVisible(false);
		detailsSection.setExpanded(true);

		mainList.addItem(infoSection);
		mainList.addItem(detailsSection);

		scrollPane = new ScrollPane(mainList);
		// Horizontal scrolling is off and vertical scrolling is on.
		scrollPane.setScrollingDisabled(true, false);
		avatarView = new TextureWidget((byte) 0);

		// The placeholder region is shown until the real image arrives, and it also sets the
		// avatar widget's size.
		avatarView.setFallback(GameAssets.placeholderRegion);
		avatarView.setSize(GameAssets.placeholderRegion.getRegionWidth(), GameAssets.placeholderRegion.getRegionHeight());
		captionLabel = WidgetFactory.createBackgroundLabel((Drawable) null, GameAssets.defaultFont, Color.WHITE, LocalizedStrings.getText(96));

		avatarHolder = new Table();
		avatarTitleLabel = WidgetFactory.createBackgroundLabel(new TextureRegionDrawable(GameAssets.avatarCaptionBackground), GameAssets.defaultFont, (Color) null, "");
		// The title label is as wide as the avatar and as tall as the caption. Both labels sit at
		// y 0 inside avatarHolder, centered by that table's width.
		avatarTitleLabel.setSize(avatarView.getWidth(), captionLabel.getHeight());
		avatarTitleLabel.setPosition((avatarHolder.getWidth() - avatarTitleLabel.getWidth()) / 2, 0);
		captionLabel.setPosition((avatarHolder.getWidth() - captionLabel.getWidth()) / 2, 0);
		avatarHolder.addActor(avatarTitleLabel);
		avatarHolder.addActor(captionLabel);
		
		avatarArea = new Table();
		avatarArea.addListener(new AvatarTapListener(this));
		// The area is the avatar's height plus one caption label, so the caption has room beneath
		// the picture.
		avatarArea.setSize(avatarView.getWidth(), avatarView.getHeight() + captionLabel.getHeight());

		avatarHolder.setPosition((avatarArea.getWidth() - avatarHolder.getWidth()) / 2, avatarView.getY());
		avatarArea.addActor(avatarView);
		avatarArea.addActor(avatarHolder);

		// The button's click handler is a TransferMoneyCallback given this screen.
		actionButton = WidgetFactory.createTextButton(GameAssets.buttonBackground, GameAssets.defaultFont, Color.WHITE, LocalizedStrings.getText(364), new TransferMoneyCallback(this));
		avatarBlock = new Table();
		// The block is the avatar area stacked on top of the action button.
		avatarBlock.setSize(avatarArea.getWidth(), avatarArea.getHeight()
				+ actionButton.getHeight());
		// The button is centered one padding above the block's bottom, and the avatar area starts
		// half a padding above the button's top; onOrientationChanged repeats these steps in the
		// same order.
		actionButton.setPosition(
				(avatarArea.getWidth() - actionButton.getWidth()) / 2,
				ScreenLayout.padding);
		avatarArea.setY(actionButton.getTop() + ScreenLayout.padding / 2);
		avatarBlock.addActor(avatarArea);
		avatarBlock.addActor(actionButton);

		String[] infoTexts = new String[3];
		infoTexts[0] = LocalizedStrings.getText(209);
		infoTexts[1] = LocalizedStrings.getText(395).toUpperCase();
		infoTexts[2] = LocalizedStrings.getText(508);
		infoKeyLabels = new Label[infoTexts.length];
		infoValueLabels = new Label[infoTexts.length];

		Label[] colonLabels = new Label[infoTexts.length];
		// Each row gets its own colon label. These are not kept in a field, so
		// onOrientationChanged creates fresh ones when it rebuilds the rows.
		for (int i = 0; i < infoKeyLabels.length; i++) {
			infoKeyLabels[i] = WidgetFactory.createBackgroundLabel((Drawable) null, GameAssets.defaultFont, Color.DARK_GRAY, infoTexts[i]);
			infoKeyLabels[i].setAlignment(8, 1);
			infoValueLabels[i] = WidgetFactory.createBackgroundLabel((Drawable) null, GameAssets.defaultFont, Color.DARK_GRAY, "");
			infoValueLabels[i].setAlignment(8, 1);
			infoValueLabels[i].setAlignment(8);
			colonLabels[i] = WidgetFactory.createBackgroundLabel((Drawable) null, GameAssets.defaultFont, Color.DARK_GRAY, ":");
		}

		flagImage = new Image(GameAssets.flagIcon);
		flagImage.addListener(new ProfileTapListener(this));
		flagImage.setScaling(Scaling.none);
		flagImage.setAlign(8);
		flagImage.layout();

		// A design height of exactly 480 uses the default font for the header; every other height
		// uses the title font.
		headerLabel = WidgetFactory.createBackgroundLabel((Drawable) null, designHeight == 480 ? GameAssets.defaultFont : GameAssets.titleFont, Color.WHITE, LocalizedStrings.getText(185));
		subtitleLabel = WidgetFactory.createBackgroundLabel((Drawable) null, GameAssets.boldFont, Color.WHITE, "");

		rightPanel = new Table();
		rightPanel.setBackground(new NinePatchDrawable(GameAssets.rightPanelPatch));
		// reset clears cells and table settings before the defaults and the two labels are added;
		// onOrientationChanged repeats this exact sequence.
		rightPanel.reset();
		rightPanel.defaults().fill().expand();
		rightPanel.add(headerLabel).top();
		rightPanel.row();
		rightPanel.add(subtitleLabel);
		nameField = WidgetFactory.createStyledTextField(0, LocalizedStrings.getText(422), "", GameAssets.defaultFont, Color.DARK_GRAY, Color.GRAY);

		contentTable = new Table();
		contentTable.setBackground(column);
		contentTable.pad(ScreenLayout.padding);
		contentTable.left();
		contentTable.defaults().left();
		detailsTable = new Table();
		detailsTable.debug(Table.Debug.none);
		detailsTable.left();
		detailsTable.padLeft(GameAssets.inputPatch.getLeftWidth());
		detailsTable.defaults().left();

		// Gaps grow with design height. At height 480: padLabel = 2p, padField = 4p and padInfo =
		// 2p (480 is not above 480). At 720: padInfo = 4p.
		float padLabel = ScreenLayout.padding;
		if (designHeight > 320)
			padLabel *= 2;
		
		float padField = ScreenLayout.padding;
		if (designHeight > 320)
			padField *= 4;
		float padInfo = ScreenLayout.padding;
		if (designHeight > 640)
			padInfo *= 4;
		else if (designHeight > 480)
			padInfo *= 3;
		else if (designHeight > 320)
			padInfo *= 2;

		// Each info row is key, colon, value and then a trailing cell that expands to take the
		// leftover width. Row 1's trailing cell is flagImage; the others are empty spacers.
		for (int i = 0; i < infoTexts.length; i++) {
			if (i == infoTexts.length - 1) {
				detailsTable.add(infoKeyLabels[i]);
				detailsTable.add(colonLabels[i]).padLeft(padLabel)
				.padRight(padField);
			} else {
				detailsTable.add(infoKeyLabels[i]);
				detailsTable.add(colonLabels[i]).padLeft(padLabel)
				.padRight(padField);
			}
			if (i != 1) {
				detailsTable.add(infoValueLabels[i]);
				detailsTable.add().left().padLeft(padInfo).fillX().expandX();
			} else {
				detailsTable.add(infoValueLabels[i]);
				detailsTable.add(flagImage).left().padLeft(padInfo).fillX()
				.expandX();
			}
			detailsTable.row();
		}

		nameRow = new Table();
		// The name field sits inside the input nine-patch, padded by the patch's left and right
		// widths so the text stays inside the frame.
		nameRow.setBackground(new NinePatchDrawable(GameAssets.inputPatch));
		nameRow.pad(0, GameAssets.inputPatch.getLeftWidth(), 0,
				GameAssets.inputPatch.getRightWidth());
		nameRow.add(nameField).expandX().fillX();
		nameRow.setHeight(GameAssets.inputPatch.getTotalHeight());
		// The right panel is as tall as three key labels and at least that wide.
		float rightColumnHeight = infoKeyLabels[0].getHeight() * 3;

		idRow = new Table();
		idRow.left();
		idRow.defaults().left().fillX().expandX();
		idRow.add(nameRow).height(nameRow.getHeight());
		idRow.row();
		idRow.add(detailsTable);
		// Three columns: the fixed-size avatar block, the name row above the details, and the
		// right panel.
		contentTable.add(avatarBlock).size(avatarBlock.getWidth(),
				avatarBlock.getHeight());
		contentTable.add(idRow).padLeft(ScreenLayout.padding).fillX().expandX();
		contentTable.add(rightPanel).right()
				.padLeft(ScreenLayout.padding).height(rightColumnHeight)
				.minWidth(rightColumnHeight);
		infoSection.addChild(contentTable);

		String[] fieldValues = new String[7];
		fieldValues[0] = LocalizedStrings.getText(128);
		fieldValues[1] = LocalizedStrings.getText(302);
		fieldValues[2] = LocalizedStrings.getText(482);
		fieldValues[3] = LocalizedStrings.getText(399);
		fieldValues[4] = LocalizedStrings.getText(160);
		fieldValues[5] = LocalizedStrings.getText(11);
		fieldValues[6] = LocalizedStrings.getText(187);

		fieldLabels = new Label[fieldValues.length];
		for (int i = 0; i < fieldValues.length; i++) {
			fieldLabels[i] = WidgetFactory.createBackgroundLabel((Drawable) null, GameAssets.defaultFont, Color.DARK_GRAY, fieldValues[i]);
			fieldLabels[i].setAlignment(8, 1);
		}

		fullNameField = WidgetFactory.createInputField(Color.WHITE,
				0, LocalizedStrings.getText(128), "",
				GameAssets.defaultFont);
		phoneField = WidgetFactory.createInputField(Color.WHITE,
				1, LocalizedStrings.getText(482),
				"", GameAssets.defaultFont);
		// The phone field is capped at 11 characters and the ID card field at 9.
		phoneField.setMaxLength(11);
		idCardField = WidgetFactory.createInputField(Color.WHITE,
				1, LocalizedStrings.getText(160),
				"", GameAssets.defaultFont);
		idCardField.setMaxLength(9);
		emailField = WidgetFactory.createInputField(Color.WHITE,
				0, LocalizedStrings.getText(11), "",
				GameAssets.defaultFont);
		SelectBoxEx.SelectBoxExStyle selectBoxStyle = new SelectBoxEx.SelectBoxExStyle(
				GameAssets.skin);
		selectBoxStyle.background = new NinePatchDrawable(GameAssets.selectBoxPatch);
		selectBoxStyle.scrollStyle.background = new NinePatchDrawable(
				GameAssets.selectListPatch);
		selectBoxStyle.listStyle.selection = new NinePatchDrawable(GameAssets.pressedPatch);
		selectBoxStyle.backgroundOpen = new NinePatchDrawable(GameAssets.selectArrowPatch);

		selectBoxStyle.font = GameAssets.defaultFont;
		selectBoxStyle.fontColor = Color.DARK_GRAY;
		selectBoxStyle.minItemHeight = ScreenLayout.innerSize;

		String[] daySource = new String[3];
		daySource[0] = LocalizedStrings.getText(217);
		daySource[1] = LocalizedStrings.getText(205);
		daySource[2] = LocalizedStrings.getText(239);
		// Three localized choices; fillProfile maps profile.status values 0 to 2 onto these
		// indexes, and saveProfile writes the selected index back.
		genderSelect = new SelectBoxEx(daySource, selectBoxStyle, null);

		// Starts with a single entry; refreshCoins later replaces its items with NamedId.names.
		String[] coinSource = new String[1];
		coinSource[0] = LocalizedStrings.getText(217);
		coinSelect = new SelectBoxEx(coinSource, selectBoxStyle, null);
		days28 = new String[28];

		// Each list holds the strings "1" up to its length, e.g. days30 runs from "1" to "30".
		for (int i = 1; i <= days28.length; i++)
			days28[i - 1] = "" + i;

		days29 = new String[29];
		for (int i = 1; i <= days29.length; i++)
			days29[i - 1] = "" + i;

		days30 = new String[30];
		for (int i = 1; i <= days30.length; i++)
			days30[i - 1] = "" + i;

		days31 = new String[31];
		for (int i = 1; i <= days31.length; i++)
			days31[i - 1] = "" + i;

		months = new String[12];
		for (int i = 1; i <= months.length; i++)
			months[i - 1] = "" + i;

		years = new String[100];
		// Years run downward: a start value N gives N, N - 1, down to N - 99.
		int currentYear = engine.get(1);
		for (int i = 0; i < years.length; i++)
			years[i] = "" + (currentYear - i);

		// The day box starts on the 28-day list. The month and year boxes each carry a refresh
		// callback built with this screen.
		daySelect = new SelectBoxEx(days28, selectBoxStyle, null);
		monthSelect = new SelectBoxEx(months, selectBoxStyle, new RefreshCallback3(this));
		yearSelect = new SelectBoxEx(years, selectBoxStyle, new RefreshCallback4(this));
		birthdayRow = new Table();
		birthdayRow.defaults().fill().expand();
		birthdayRow.add(daySelect).padRight(ScreenLayout.padding);
		birthdayRow.add(monthSelect).padRight(ScreenLayout.padding);
		birthdayRow.add(yearSelect);
		// Sized to match fieldLabels so buildRow can store and reuse one row table per index.
		rowTables = new Table[fieldLabels.length];
		detailsSection
		.addChild(buildRow(fieldLabels[0], fullNameField, 0));
		detailsSection.addChild(buildRow(fieldLabels[1], genderSelect, 1));
		detailsSection.addChild(buildRow(fieldLabels[2], phoneField, 2));
		detailsSection.addChild(buildRow(fieldLabels[3], birthdayRow, 3));
		detailsSection.addChild(buildRow(fieldLabels[4], idCardField, 4));
		detailsSection.addChild(buildRow(fieldLabels[5], emailField, 5));
		if(showExtraField){
			detailsSection.addChild(buildRow(fieldLabels[6], coinSelect, 6));
		}
		// Each submitListener is an EmptyTextFocusCallback built with the next field, chaining
		// name, full name, phone, ID card and email in that order.
		linkNextField(nameField, fullNameField);
		linkNextField(fullNameField, phoneField);
		linkNextField(phoneField, idCardField);
		linkNextField(idCardField, emailField);

		catalogList = new FilterableList();
		sectionList = new FilterableList();
		// The gift and history styles copy every value from this one, but each section gets its
		// own Style object.
		FilterableList.ExpandableItem.Style avatarStyle = new FilterableList.ExpandableItem.Style();
		avatarStyle.spacing = ScreenLayout.minSize + ScreenLayout.padding * 2;
		avatarStyle.headerBackground = listBackground;
		avatarStyle.font = GameAssets.defaultFont;
		avatarStyle.fontColor = ScreenLayout.textDark;
		avatarStyle.detailFont = GameAssets.defaultFont;
		avatarStyle.detailColor = Color.GRAY;
		avatarsSection = new FilterableList.ExpandableItem(LocalizedStrings.getText(18), true, avatarStyle);
		avatarsSection.setDetail(LocalizedStrings.getText(523));

		FilterableList.ExpandableItem.Style giftStyle = new FilterableList.ExpandableItem.Style();
		giftStyle.spacing = avatarStyle.spacing;
		giftStyle.headerBackground = avatarStyle.headerBackground;
		giftStyle.font = avatarStyle.font;
		giftStyle.fontColor = avatarStyle.fontColor;
		giftStyle.detailFont = avatarStyle.detailFont;
		giftStyle.detailColor = avatarStyle.detailColor;
		giftsSection = new FilterableList.ExpandableItem(LocalizedStrings.getText(333), true, giftStyle);

		giftsSection.setDetail(LocalizedStrings.getText(213));

		FilterableList.ExpandableItem.Style historyStyle = new FilterableList.ExpandableItem.Style();
		historyStyle.spacing = avatarStyle.spacing;
		historyStyle.headerBackground = avatarStyle.headerBackground;
		historyStyle.font = avatarStyle.font;
		historyStyle.fontColor = avatarStyle.fontColor;
		historyStyle.detailFont = avatarStyle.detailFont;
		historyStyle.detailColor = avatarStyle.detailColor;
		historySection = new FilterableList.ExpandableItem(LocalizedStrings.getText(389), true, historyStyle);

		historySection.setDetail(LocalizedStrings.getText(213));
		sectionList.addItem(avatarsSection);
		sectionList.addItem(giftsSection);
		sectionList.addItem(historySection);

		historyTable = new Table();
		historyTable.top().left();
		historyTable.setBackground(column);
		historyTable.pad(0);
		// The scroll pane fills the content group; onOrientationChanged resizes it again after the
		// content group changes.
		scrollPane.setSize(contentGroup.getWidth(), contentGroup.getHeight());
		contentGroup.addActor(scrollPane);

		if (showExtraField && (NamedId.all.size == 0 || NamedId.names == null))
			GlobalService.sendGetTopPlayers();

		avatarEditor = new AvatarShopPanel(this);
		avatarEditor.setMinTab();
		// Placed one full height below the origin, so the shop panel starts out of view.
		avatarEditor.setPosition(0, -avatarEditor.getHeight());
		bringToFront(avatarEditor);

		// The preview panel is sized to the editor's avatar size, so it must be created after
		// avatarEditor.
		avatarPreview = new AvatarDetailPanel(avatarEditor.getAvatarSize().x, avatarEditor.getAvatarSize().y);

	}

	/**
	 * Builds one clickable row for an item list: icon, title over message, and a red amount on the
	 * right. The click listener receives both this screen and the item.
	 */
	private Button createItemButton(NumberedItem avatar) {
		// Created once and shared by every row in every instance.
		if (itemButtonStyle == null) {
			itemButtonStyle = new Button.ButtonStyle();
			itemButtonStyle.up = new NinePatchDrawable(GameAssets.rowPatch);
			itemButtonStyle.down = new NinePatchDrawable(GameAssets.pressedPatch);
		}
		Button btn = new Button(itemButtonStyle);
		btn.addListener(new ProfileClickListener(this, avatar));
		Image image = new Image();
		image.setScaling(Scaling.fit);
		image.setSize(ScreenLayout.minSize, ScreenLayout.minSize);
		// The loader returns a region right away and receives a callback that holds this image, so
		// the image widget stays reachable after the region is set.
		TextureRegion itemRegion = ItemImageLoader.getItemRegion(avatar.id, new ProfileImageCallback(this, image));
		image.setDrawable(new TextureRegionDrawable(itemRegion));
		image.layout();
		Label nameLabel = WidgetFactory.createBackgroundLabel(
				(Drawable) null, GameAssets.defaultFont, Color.DARK_GRAY, avatar.getTitle());
		nameLabel.setAlignment(8, 1);
		// The amount is shown only for a positive avatar.index; for zero or less the label exists
		// but is hidden.
		Label durationLabel = WidgetFactory.createBackgroundLabel(
				(Drawable) null, GameAssets.defaultFont, ScreenLayout.errorRed,
				ViewUtils.shortenNumber(avatar.index) + " "
						+ LocalizedStrings.getText(395));
		durationLabel.setVisible(avatar.index > 0);
		Label descLabel = WidgetFactory.createBackgroundLabel((Drawable) null,
				GameAssets.defaultFont, Color.GRAY, avatar.getMessage());
		descLabel.setAlignment(8, 1);
		Table labelTable = new Table();
		labelTable.left();
		labelTable.defaults().left().fill().expand();
		labelTable.add(nameLabel);
		labelTable.row();
		labelTable.add(descLabel);
		btn.left();
		btn.pad(ScreenLayout.padding / 2, ScreenLayout.padding,
				ScreenLayout.padding / 2, ScreenLayout.padding);
		btn.defaults().left().fillX();

		btn.add(image).size(ScreenLayout.minSize, ScreenLayout.minSize);
		btn.add(labelTable).expandX().padLeft(ScreenLayout.padding);
		btn.add(durationLabel).right();
		return btn;
	}

	/**
	 * Reuses one Table per index, so repeated rebuilds on orientation change replace the row's
	 * content without allocating a new row. clearChildren runs first, so a row re-added by
	 * onOrientationChanged does not gain duplicate cells.
	 */
	private Table buildRow(Actor label, Actor field, int idx) {
		if (rowTables[idx] == null)
			rowTables[idx] = new Table();
		rowTables[idx].clearChildren();
		rowTables[idx].setBackground(rowBackground);
		rowTables[idx].pad(ScreenLayout.padding);
		rowTables[idx].defaults().left();
		// Every row's label column is sized from the width of one localized string (text 482) plus
		// four paddings. This keeps the colons and fields aligned across all rows no matter which
		// label is longest in the current language.
		int width = (int) (new GlyphLayout(GameAssets.defaultFont, LocalizedStrings.getText(482)).width + 4 * ScreenLayout.padding);
		rowTables[idx].add(label).width(width);
		rowTables[idx].add(
				WidgetFactory.createBackgroundLabel((Drawable) null,
						GameAssets.defaultFont, Color.DARK_GRAY, ":")).padLeft(
								ScreenLayout.padding).padRight(ScreenLayout.padding);
		rowTables[idx].add(field).expandX().fillX().height(ScreenLayout.smallSize);
		return rowTables[idx];
	}

	/**
	 * Assigns the submit listener on the earlier field; any listener it already had is replaced.
	 */
	private static void linkNextField(InputTextField earlier, InputTextField later) {
		earlier.submitListener = new EmptyTextFocusCallback(later);
	}

	/**
	 * Stores the dialog in popup before showing it, so refreshBalance can close it later. The
	 * dialog has two input fields, whose hint texts and type flags are given in matching array
	 * order.
	 */
	void showTransferMoneyDialog() {
		popup = WidgetFactory.createMultiFieldDialog(new TransferConfirmCallback(this),
				LocalizedStrings.getText(241), LocalizedStrings.getText(364),
				LocalizedStrings.getText(720), 2,
				new String[] { LocalizedStrings.getText(211), LocalizedStrings.getText(14) },
				new int[] { 0, 1 });
		popup.show(this);
	}

	/**
	 * Rebuilds the day list for the selected month and year, then reselects the day chosen before.
	 * Months 1, 3, 5, 7, 8, 10 and 12 get 31 days; 4, 6, 9 and 11 get 30; month 2 gets 28 or 29.
	 * Any other month leaves the list unchanged.
	 */
	void updateDayItems() {
		try {
			// Items are numeric strings, so parsing normally succeeds; any exception, such as an
			// empty selection, is caught below and the method returns with no change.
			int year = Integer.parseInt(yearSelect.getSelectedItem());
			int month = Integer.parseInt(monthSelect.getSelectedItem());
			String selectedDay = daySelect.getSelectedItem();
			switch (month) {
			case 1:
			case 3:
			case 5:
			case 7:
			case 8:
			case 10:
			case 12:
				daySelect.setItems(days31);
				break;
			case 2:
				// February has 29 days only in leap years
				if (year % 400 != 0 && (year % 4 != 0 || year % 100 == 0)) {
					daySelect.setItems(days28);
					break;
				}
				daySelect.setItems(days29);
				break;
			case 4:
			case 6:
			case 9:
			case 11:
				daySelect.setItems(days30);
				break;
			default:
				break;
			}
			// Restores the earlier selection by its text; which item a day like "31" maps to after
			// switching to a shorter list is up to SelectBoxEx.selectItem.
			daySelect.selectItem(selectedDay);
		} catch (Exception e) {
		}
	}

	/**
	 * Copies the form into profile and sends it; it does nothing while profile is null. The
	 * field-to-member pairs must stay the inverse of those in fillProfile, or values would move
	 * between fields on each save.
	 */
	private void saveProfile() {
		try {
			if (profile != null) {
					// The name text is sent on its own before the full profile is sent.
					GlobalService.sendGetUserInfo(nameField.getText());
					// Mapping used here and mirrored in fillProfile: nameField to statusText,
					// fullNameField to avatarUrl, emailField to phone, idCardField to title,
					// phoneField to motto.
					profile.statusText  = nameField.getText();
					profile.avatarUrl = fullNameField.getText().trim();
					profile.phone = emailField.getText().trim();
					profile.title = idCardField.getText().trim();
					profile.motto = phoneField.getText().trim();
					profile.status = (byte) genderSelect.getSelectedIndex();
					profile.type = (byte) coinSelect.getSelectedIndex();
					// Birthday boxes map month to country, day to gender and year to rank. If a
					// parse throws, the catch below swallows it: members already assigned stay
					// changed and sendUserInfo is not called.
					profile.country = Byte.parseByte(monthSelect.getSelectedItem());
					profile.gender =  Byte.parseByte(daySelect.getSelectedItem());
					profile.rank = Short.parseShort(yearSelect.getSelectedItem());

					GlobalService.sendUserInfo(profile);
			}

		} catch (Exception e) {
		}
	}

	public final TabBar getTabBar() {
		return tabBar;
	}

	/**
	 * Switches the scroll pane to the requested tab and asks the server for its data.
	 */
	public final void selectTab(int tabIndex) {
		// The index is clamped to the tab count; with two tabs, 5 becomes 1 and -1 becomes 0.
		int realIndex = MathUtils.clamp(tabIndex, 0,
				tabBar.getTabCount() - 1);
		// This checks the tab being left, not the target, so choosing tab 0 again also saves the
		// form.
		switch (currentTab) {
		case 0:
			saveProfile();
			break;
		default:
			break;
		}

		switch (realIndex) {
		case 0: {
			scrollPane.setWidget(mainList);
			// The highlight is turned on only when a request is actually sent, and the matching
			// reply setter turns it off.
			if (profile != null) {
				setHighlight(true, scrollPane);
				GlobalService.sendGetProfile(profile.level);
			}
		}
		break;
		case 1:
			// Old rows are removed before the request, so showCatalogItems appends to an empty
			// list.
			catalogList.clearItems();
			scrollPane.setWidget(catalogList);
			if (profile != null) {
				setHighlight(true, scrollPane);
				GlobalService.sendGetEvent(profile.level);
			}

			break;
		case 2:
			break;
		case 3:
			setHighlight(true, scrollPane);
			GlobalService.sendGetPromotion();
			scrollPane.setWidget(historyTable);
			break;
		}

		// Stored last, so the save check above sees the tab that was showing before this call.
		this.currentTab = realIndex;
	}

	/**
	 * Replaces the avatars section's rows; null entries are skipped and the section is expanded
	 * afterward.
	 */
	public final void setItemsSection(Array<NumberedItem> items) {
		avatarsSection.clearItems();
		for (int i = 0; i < items.size; i++)
			if(items.get(i) != null)
			avatarsSection.addChild(createItemButton(items.get(i)));
		avatarsSection.setExpanded(true);
	}

	/**
	 * Fills the preview and then attaches it to this screen.
	 */
	public final void showAvatar(Avatar avatar){
		avatarPreview.showAvatar(avatar);
		addActor(avatarPreview);
	}
	public final void showBuyingAvatar(BuyingAvatar avatar){
		avatarEditor.onBuyResult(avatar);
	}

	@Override
	public final void setTitle(String title) {
		super.setTitle(title);
		titleLabel2.setX(closeButton.getRight() + ScreenLayout.padding);
	}

	/**
	 * Shows a server profile. If its level equals the current user's level, it also updates that
	 * user's profile, coins and experience. Any exception while filling is swallowed, so widgets
	 * after the failing one keep their old values.
	 */
	public final void fillProfile(PlayerInfo profile, boolean editable) {
		setHighlight(false, scrollPane);
		this.profile = profile;
		try {
			if (profile != null) {
				// A matching level is treated as the current user's own profile; the subtitle
				// check below uses the same test.
				if (profile.level == GameController.currentUser.level) {
					GameController.currentUser.profile = profile;
					GameController.currentUser.setCoins(profile.coins);
					GameController.currentUser.exp = profile.exp;
				}
				
				// The avatar image source depends on the login type: the two social types load a
				// remote picture with a callback, and every other type draws from nickname, level
				// and experience.
				if (GameController.loginType == AccountType.facebook)
					{
						avatarView.setRegion(ItemImageLoader.getSocialRegion("me", new BackgroundImageCallback(this)));
					}
					else if(GameController.loginType == AccountType.google) 
					{
					avatarView.setRegion(ItemImageLoader.loadRegion(GoogleSocialHelper.getPictureUrl(),new BackgroundImageCallback2(this)));
					}else{
						avatarView.load(profile.nickname, profile.level, profile.exp);
					}
					
					
				// Inverse of the saveProfile mapping; keep the two in step when adding or moving a
				// field.
				nameField.setText(profile.statusText);
				
				
				fullNameField.setText(profile.avatarUrl);
				phoneField.setText(profile.motto);
				idCardField.setText(profile.title);
				emailField.setText(profile.phone);
				infoValueLabels[0].setText(profile.nickname);
				// The coin value is grouped and followed by a localized unit; refreshBalance later
				// rewrites this label with a different formatter.
				infoValueLabels[1].setText(ViewUtils
						.formatGrouped(profile.coins)
						+ " "
						+ LocalizedStrings.getText(395));
				infoValueLabels[2].setText(profile.badge);
				// status 0, 1 and 2 select the same index; any other value falls back to index 0.
				switch (profile.status) {
				case 0:
					genderSelect.setSelectedIndex(0);
					break;
				case 1:
					genderSelect.setSelectedIndex(1);
					break;
				case 2:
					genderSelect.setSelectedIndex(2);
					break;
				default:
					genderSelect.setSelectedIndex(0);
				}
				// Negative types are raised to 0 before the name lookup, and the selection is made
				// by name, while saveProfile reads the index back.
				coinSelect
				.selectItem(NamedId.getNameById(Math.max(0, profile.type)));
				if (profile.level == GameController.currentUser.level) {
					subtitleLabel
					.setText(GameController.currentUser.getSubtitle());
				} else {
					subtitleLabel.setText("");
				}
				// Selected by text; the year and month are selected before the day.
				yearSelect.selectItem("" + profile.rank);
				monthSelect.selectItem("" + profile.country);
				daySelect.selectItem("" + profile.gender);
				// Forces the info content to lay out again with the new label text before the
				// section refreshes its children.
				contentTable.invalidate();
				contentTable.layout();
				infoSection.refreshChildren();

				// One flag controls every editable widget, so a profile shown read-only cannot be
				// changed.
				nameField.setDisabled(!editable);
				fullNameField.setDisabled(!editable);
				phoneField.setDisabled(!editable);
				idCardField.setDisabled(!editable);
				emailField.setDisabled(!editable);
				genderSelect.setDisabled(!editable);
				coinSelect.setDisabled(!editable);
				daySelect.setDisabled(!editable);
				monthSelect.setDisabled(!editable);
				yearSelect.setDisabled(!editable);
			}
		} catch (Exception e) {
		}
	}

	@Override
	protected final void onOrientationChanged(final ScreenOrientation orientation) {
		super.onOrientationChanged(orientation);
		if (getOrientation() == ScreenOrientation.SCREEN_ORIENTATION_PORTRAIT) {
			titleLabel2.setPosition(closeButton.getRight() + padding,
					(this.header.getHeight() - titleLabel2.getHeight()) / 2);
			// The portrait tab width is computed only once. For designs 320 wide or narrower, each
			// tab's label width is added to an extra margin: 2 paddings at exactly 320, 1 padding
			// below 320. Example: labels 60 and 80 with padding 5 at width 320 give 60 + 10 + 80 +
			// 10 = 160.
			if (!(buttonsWidth > 0)) {
				if (designWidth <= 320) {
					int extra = 2 * ScreenLayout.padding;
					if (designWidth < 320)
						extra = ScreenLayout.padding;
					float widthStack = 0;
					for (int i = 0; i < tabBar.getChildren().size; i++) {
						final TextButton tabButton = tabBar.getButton(i);
						if (tabButton != null) {
							tabButton.getLabel().validate();
							widthStack += (tabButton.getLabel().getGlyphLayout().width + extra);
						}
					}
					// The summed width is capped by the header space left after the close button,
					// the title and two paddings; designs wider than 320 take that full leftover
					// space.
					buttonsWidth = Math
							.min(widthStack, this.header.getWidth()
									- closeButton.getWidth()
									- titleLabel2.getWidth() - padding * 2);
				} else {
					buttonsWidth = this.header.getWidth()
							- closeButton.getWidth() - titleLabel2.getWidth()
							- padding * 2;
				}
			}
			tabBar.setWidth(buttonsWidth);
			tabBar.setPosition(titleLabel2.getRight() + padding,
					this.header.getBackground().getBottomHeight());
			tabBar.layoutTabs();
		} else {

			titleLabel2.setPosition(closeButton.getRight()
					+ ScreenLayout.padding,
					(this.header.getHeight() - titleLabel2.getHeight()) / 2);
			// Landscape reuses the width cached in the constructor or on an earlier change;
			// otherwise it caches the same leftover-space formula used in portrait.
			if (savedTabBarWidth > 0) {
				tabBar.setWidth(savedTabBarWidth);
			} else {
				savedTabBarWidth = this.header.getWidth()
						- closeButton.getWidth() - titleLabel2.getWidth()
						- ScreenLayout.padding * 2;
				tabBar.setWidth(savedTabBarWidth);
			}
			tabBar.setPosition(this.header.getWidth() - tabBar.getWidth()
					- ScreenLayout.padding,
					this.header.getBackground().getBottomHeight());
			tabBar.layoutTabs();
		}

		this.header.layout();
		this.header.invalidate();

		final int screenWitdth = AbstractScreen.designWidth;
		final int screenHeight = AbstractScreen.designHeight;

		backgroundImage.setSize(screenWitdth, screenHeight);
		// The content area is the full design height minus the header, and the scroll pane follows
		// it.
		contentGroup.setSize(screenWitdth, screenHeight - this.header.getHeight());
		scrollPane.setSize(contentGroup.getWidth(), contentGroup.getHeight());

		// The avatar block is rebuilt with the same sizes and positions as in the constructor, but
		// the children are cleared and re-added.
		avatarView.setSize(GameAssets.placeholderRegion.getRegionWidth(), GameAssets.placeholderRegion.getRegionHeight());
		avatarTitleLabel.setSize(avatarView.getWidth(), captionLabel.getHeight());
		avatarTitleLabel.setPosition((avatarHolder.getWidth() - avatarTitleLabel.getWidth()) / 2, 0);
		captionLabel.setPosition((avatarHolder.getWidth() - captionLabel.getWidth()) / 2, 0);
		avatarHolder.clearChildren();
		avatarHolder.addActor(avatarTitleLabel);
		avatarHolder.addActor(captionLabel);
		avatarArea.setSize(avatarView.getWidth(), avatarView.getHeight() + captionLabel.getHeight());

		avatarHolder.setPosition((avatarArea.getWidth() - avatarHolder.getWidth()) / 2, avatarView.getY());
		avatarArea.clearChildren();
		avatarArea.addActor(avatarView);
		avatarArea.addActor(avatarHolder);

		avatarBlock.setSize(avatarArea.getWidth(), avatarArea.getHeight() + actionButton.getHeight());
		actionButton.setPosition((avatarArea.getWidth() - actionButton.getWidth()) / 2, ScreenLayout.padding);
		avatarArea.setY(actionButton.getTop() + ScreenLayout.padding / 2);
		avatarBlock.clearChildren();
		avatarBlock.addActor(avatarArea);
		avatarBlock.addActor(actionButton);

		// Only the array length is used below; each rebuild makes new colon labels.
		String[] infoTexts = new String[3];
		infoTexts[0] = LocalizedStrings.getText(209);
		infoTexts[1] = LocalizedStrings.getText(395).toUpperCase();
		infoTexts[2] = LocalizedStrings.getText(508);

		Label[] colonLabels = new Label[infoTexts.length];
		for (int i = 0; i < infoKeyLabels.length; i++) {
			infoKeyLabels[i].setAlignment(8, 1);
			infoValueLabels[i].setAlignment(8, 1);
			infoValueLabels[i].setAlignment(8);
			colonLabels[i] = WidgetFactory.createBackgroundLabel((Drawable) null, GameAssets.defaultFont, Color.DARK_GRAY, ":");
		}

		flagImage.setAlign(8);
		flagImage.layout();
		rightPanel.reset();

		rightPanel.defaults().fill().expand();
		rightPanel.add(headerLabel).top();
		rightPanel.row();
		rightPanel.add(subtitleLabel);

		// This local variable shadows the inherited padding field for the rest of the method and
		// holds ScreenLayout.padding.
		int padding = ScreenLayout.padding;
		contentTable.pad(padding);
		contentTable.left();
		contentTable.defaults().left();
		detailsTable.left();
		detailsTable.padLeft(GameAssets.inputPatch.getLeftWidth());
		detailsTable.defaults().left();

		float padLabel = padding;
		if (designHeight > 320)
			padLabel *= 2;
		float padField = padding;
		if (designHeight > 320)
			padField *= 4;
		// In portrait padInfo is always twice the padding. In landscape it follows the height
		// steps from the constructor, e.g. height 600 gives 3 paddings.
		float padInfo = padding;
		if (getOrientation() == ScreenOrientation.SCREEN_ORIENTATION_LANDSCAPE) {
			if (designHeight > 640)
				padInfo *= 4;
			else if (designHeight > 480)
				padInfo *= 3;
			else if (designHeight > 320)
				padInfo *= 2;
		} else
			padInfo *= 2;
		// Cleared before re-adding; without this each rotation would append another three rows.
		detailsTable.clearChildren();
		for (int i = 0; i < infoTexts.length; i++) {
			if (i == infoTexts.length - 1) {
				detailsTable.add(infoKeyLabels[i]);
				detailsTable.add(colonLabels[i]).padLeft(padLabel)
				.padRight(padField);
			} else {
				detailsTable.add(infoKeyLabels[i]);
				detailsTable.add(colonLabels[i]).padLeft(padLabel)
				.padRight(padField);
			}
			if (i != 1) {
				detailsTable.add(infoValueLabels[i]);
				detailsTable.add().left().padLeft(padInfo).fillX().expandX();
			} else {
				detailsTable.add(infoValueLabels[i]);
				detailsTable.add(flagImage).left().padLeft(padInfo).fillX()
				.expandX();
			}
			detailsTable.row();
		}

		nameRow.clearChildren();
		nameRow.pad(0, GameAssets.inputPatch.getLeftWidth(), 0, GameAssets.inputPatch.getRightWidth());
		nameRow.add(nameField).expandX().fillX();
		nameRow.setHeight(GameAssets.inputPatch.getTotalHeight());
		float rightColumnHeight = infoKeyLabels[0].getHeight() * 3;

		idRow.clearChildren();
		idRow.left();
		idRow.defaults().left().fillX().expandX();
		idRow.add(nameRow).height(nameRow.getHeight());
		idRow.row();
		idRow.add(detailsTable);
		contentTable.clearChildren();
		contentTable.add(avatarBlock).size(avatarBlock.getWidth(), avatarBlock.getHeight());
		contentTable.add(idRow).padLeft(padding).fillX().expandX();
		contentTable.add(rightPanel).right().padLeft(padding).height(rightColumnHeight).minWidth(rightColumnHeight);
		// The section's old content is cleared before the rebuilt content table is added back.
		infoSection.clearItems();
		infoSection.addChild(contentTable);
		infoSection.refreshChildren();
		String[] labelTexts = new String[7];
		labelTexts[0] = LocalizedStrings.getText(128);
		labelTexts[1] = LocalizedStrings.getText(302);
		labelTexts[2] = LocalizedStrings.getText(482);
		labelTexts[3] = LocalizedStrings.getText(399);
		labelTexts[4] = LocalizedStrings.getText(160);
		labelTexts[5] = LocalizedStrings.getText(11);
		labelTexts[6] = LocalizedStrings.getText(187);
		for (int i = 0; i < labelTexts.length; i++) {
			fieldLabels[i].setAlignment(8, 1);
		}

		birthdayRow.clearChildren();

		birthdayRow.defaults().fill().expand();
		birthdayRow.add(daySelect).padRight(ScreenLayout.padding);
		birthdayRow.add(monthSelect).padRight(ScreenLayout.padding);
		birthdayRow.add(yearSelect);

		// Rows come from buildRow's reused tables, so only the section's list of children is
		// rebuilt here.
		detailsSection.clearItems();
		detailsSection.addChild(buildRow(fieldLabels[0], fullNameField, 0));
		detailsSection.addChild(buildRow(fieldLabels[1], genderSelect, 1));
		detailsSection.addChild(buildRow(fieldLabels[2], phoneField, 2));
		detailsSection.addChild(buildRow(fieldLabels[3], birthdayRow, 3));
		detailsSection.addChild(buildRow(fieldLabels[4], idCardField, 4));
		detailsSection.addChild(buildRow(fieldLabels[5], emailField, 5));
		if(showExtraField){
			detailsSection.addChild(buildRow(fieldLabels[6], coinSelect, 6));
		}
		detailsSection.refreshChildren();

		// The section list and the main list are emptied and refilled in their original order so
		// the sections keep their positions.
		sectionList.clearChildren();
		sectionList.addItem(avatarsSection);
		sectionList.addItem(giftsSection);
		sectionList.addItem(historySection);
		sectionList.refresh();

		historyTable.clearChildren();
		historyTable.top().left();
		historyTable.pad(0);
		mainList.clearChildren();
		mainList.addItem(infoSection);
		mainList.addItem(detailsSection);
		mainList.refresh();
		scrollPane.layout();
		// Re-applies the current tab. This also triggers saveProfile when the current tab is 0,
		// and sends the tab's request again.
		selectTab(currentTab);
	}



	@Override
	public final void onLanguageChanged(Language language) {
		super.onLanguageChanged(language);
		String[] textArr = new String[2];
		textArr[0] = LocalizedStrings.getText(3);
		textArr[1] = LocalizedStrings.getText(366);
		setTitle(LocalizedStrings.getText(265));
		tabBar.setTitles(textArr);

		// Places the tab bar right after the title label, as the portrait layout does, whatever
		// the orientation.
		tabBar.setPosition(this.titleLabel2.getRight() + padding,
				this.header.getBackground().getBottomHeight());
		infoSection.setTitle(LocalizedStrings.getText(779));
		detailsSection.setTitle(LocalizedStrings.getText(780));
		captionLabel.setText(LocalizedStrings.getText(96));
		String[] infoTexts = new String[3];
		infoTexts[0] = LocalizedStrings.getText(209);
		infoTexts[1] = LocalizedStrings.getText(395).toUpperCase();
		infoTexts[2] = LocalizedStrings.getText(508);
		for (int i = 0; i < infoTexts.length; i++) {
			infoKeyLabels[i].setText(infoTexts[i]);
		}
		headerLabel.setText(LocalizedStrings.getText(185));
		nameField.setMessageText(LocalizedStrings.getText(422));

		String[] labels = new String[7];
		labels[0] = LocalizedStrings.getText(128);
		labels[1] = LocalizedStrings.getText(302);
		labels[2] = LocalizedStrings.getText(482);
		labels[3] = LocalizedStrings.getText(399);
		labels[4] = LocalizedStrings.getText(160);
		labels[5] = LocalizedStrings.getText(11);
		labels[6] = LocalizedStrings.getText(187);

		for (int i = 0; i < labels.length; i++) {
			fieldLabels[i].setText(labels[i]);
		}
		fullNameField.setMessageText(LocalizedStrings.getText(128));
		phoneField.setMessageText(LocalizedStrings.getText(482));
		idCardField.setMessageText(LocalizedStrings.getText(160));
		emailField.setMessageText(LocalizedStrings.getText(11));
		String[] selects = new String[3];
		selects[0] = LocalizedStrings.getText(217);
		selects[1] = LocalizedStrings.getText(205);
		selects[2] = LocalizedStrings.getText(239);

		// Replaces the gender choices with the three strings for the new language.
		genderSelect.setItems(selects);
		avatarsSection.setTitle(LocalizedStrings.getText(18));
		avatarsSection.setDetail(LocalizedStrings.getText(523));
		giftsSection.setTitle(LocalizedStrings.getText(333));
		giftsSection.setDetail(LocalizedStrings.getText(213));
		historySection.setTitle(LocalizedStrings.getText(389));
		historySection.setDetail(LocalizedStrings.getText(213));
		actionButton.setText(LocalizedStrings.getText(364));
	}

	public final AvatarShopPanel getAvatarEditor(){
		return avatarEditor;
	}
	/**
	 * Same rebuild as setItemsSection, applied to the gifts section.
	 */
	public final void setGiftItems(Array<NumberedItem> items) {
		giftsSection.clearItems();
		for (int i = 0; i < items.size; i++){
			if(items.get(i) != null)
				giftsSection.addChild(createItemButton(items.get(i)));
		}
		giftsSection.setExpanded(true);
	}

	/**
	 * Loads the coin names into the coin box and, if a profile is set, selects its type by index.
	 */
	public final void refreshCoins() {
		coinSelect.setItems(NamedId.names);
		if (profile != null)
			coinSelect.setSelectedIndex(profile.type);
	}

	/**
	 * Turns the highlight off, then rebuilds the history section, skipping null entries.
	 */
	public final void setHistoryItems(Array<NumberedItem> items) {
		setHighlight(false, scrollPane);
		historySection.clearItems();
		for (int i = 0; i < items.size; i++){
			if(items.get(i) != null)
				historySection.addChild(createItemButton(items.get(i)));
		}
		historySection.setExpanded(true);
	}

	@Override
	public final String getScreenName() {
		return "SCREEN_PROFILE";
	}

	/**
	 * saveProfile must run before profile is cleared, because it does nothing for a null profile.
	 * The main menu is shown only when game.goBack() returns false.
	 */
	@Override
	public final void onBack() {
		saveProfile();
		// With profile cleared, later saveProfile and selectTab calls skip their server requests
		// until fillProfile runs again.
		profile = null;
		if (!game.goBack())
			GameController.screenManager.showMainMenuScreen(ScreenTransition.fromLeft);
	}

	/**
	 * Clears the notice, copies the current user's experience into the profile and redraws the
	 * avatar. It then shows a confirmation and, while tab 1 is showing, sends another quest
	 * request.
	 */
	public final void onAvatarChanged() {
		Dialogs.clearNotice();
		if (profile != null) {
			Gdx.app.log("Profile Screen", "Doi avatar");
			profile.exp = GameController.currentUser.exp;
			avatarView.load(profile.nickname, profile.level, profile.exp);
			Dialogs.showMessage(LocalizedStrings.getText(520), true);
			if(currentTab == 1)
				GlobalService.sendGetQuestAll();
		}
	}

	/**
	 * Adds one expanded section per statistics entry to catalogList. Entries for the current game,
	 * or every entry when gameType is -1, go in directly. The rest have their toggle disabled and
	 * are grouped under one collapsed section appended at the end.
	 */
	public final void showCatalogItems(Array<HistoryEntry> items){
		setHighlight(false, scrollPane);
		String[] labels = new String[6];
		labels[0] = LocalizedStrings.getText(539);
		labels[1] = LocalizedStrings.getText(747);
		labels[2] = LocalizedStrings.getText(543);
		labels[3] = LocalizedStrings.getText(544);
		labels[4] = LocalizedStrings.getText(707);
		labels[5] = LocalizedStrings.getText(150);
		FilterableList.ExpandableItem.Style style = new FilterableList.ExpandableItem.Style();
		// Spacing fits three text rows plus five paddings: with a line height of 20 and padding 5,
		// 60 + 25 = 85.
		int totalHeight = (int) Math.max(GameAssets.defaultFont.getCapHeight(), GameAssets.defaultFont.getLineHeight());
		int rows = 3;
		style.spacing = totalHeight * rows + ScreenLayout.padding * 5;
		style.headerBackground = listBackground;
		style.font = GameAssets.defaultFont;
		style.fontColor = ScreenLayout.textDark;
		FilterableList otherGamesList = new FilterableList();
		for (int i = 0; i < items.size; i++) {
			HistoryEntry item = items.get(i);
			ExpandableItem section = new ExpandableItem(
					GameController.getGameTitle((int) item.gameId), false, style);
			section.setCountVisible(false);
			// A local table that shadows the contentTable field; it holds only this entry's score
			// panel and stats grid.
			Table contentTable = new Table();
			contentTable.left();
			contentTable.pad(ScreenLayout.padding);
			contentTable.defaults().left().fill();
			Table eventPanel = new Table();
			eventPanel.setBackground(new NinePatchDrawable(GameAssets.scorePanelPatch));
			eventPanel.defaults().fill().expand().pad(0);
			eventPanel.add(WidgetFactory.createBackgroundLabel((Drawable) null, GameAssets.boldFont, Color.ORANGE, ""+item.score));
			eventPanel.row();
			eventPanel.add(
					WidgetFactory.createBackgroundLabel((Drawable) null,
							GameAssets.defaultFont, Color.WHITE,
							LocalizedStrings.getText(113)));
			Table infoPanel = new Table();
			infoPanel.left();
			infoPanel.defaults().left().fill().expandX()
			.padLeft(ScreenLayout.padding * 2);
			// Six label/value pairs fill a grid two pairs wide. Each value string is the separator
			// followed by the stat, e.g. "   :   12".
			for (int j = 0; j < labels.length; j++) {
				Label fieldLabel = WidgetFactory.createBackgroundLabel((Drawable) null,
						GameAssets.defaultFont, Color.DARK_GRAY, labels[j]);
				fieldLabel.setAlignment(8, 1);
				infoPanel.add(fieldLabel);
				Label fieldValue = WidgetFactory.createBackgroundLabel((Drawable) null,
						GameAssets.defaultFont, Color.DARK_GRAY, "");
				fieldValue.setAlignment(8, 1);
				String propertyText = "   :   ";
				switch (j) {
				case 0:
					propertyText = "   :   " + item.gamesPlayed;
					break;
				case 1:
					propertyText = "   :   " + item.wins;
					break;
				case 2:
					propertyText = "   :   " + item.losses;
					break;
				case 3:
					propertyText = "   :   " + item.draws;
					break;
				case 4:
					propertyText = "   :   " + item.quits;
					break;
				case 5:
					propertyText = "   :   " + item.winRate;
					break;
				}

				fieldValue.setText(propertyText);
				// In portrait each value column is at least an eighth of the content width. In
				// landscape with a design height of 320 or more it is at least a quarter;
				// otherwise it has no minimum.
				if (getOrientation() == ScreenOrientation.SCREEN_ORIENTATION_PORTRAIT)
					infoPanel.add(fieldValue).padLeft(0)
					.minWidth(contentGroup.getWidth() / 8);
				else {
					if (designHeight >= 320)
						infoPanel.add(fieldValue).padLeft(0)
						.minWidth(contentGroup.getWidth() / 4);
					else
						infoPanel.add(fieldValue).padLeft(0);
				}
				// Cells go label 0, value 1, label 2, value 3, so a value in column 3 ends the
				// row. Six pairs therefore make three rows, matching rows = 3 above.
				if (infoPanel.getCell(fieldValue).getColumn() == 3) {
					infoPanel.row();
				}
			}

			contentTable.add(eventPanel).minWidth(ScreenLayout.cellWidth + ScreenLayout.padding * 4);
			contentTable.add(infoPanel);
			section.addChild(contentTable);
			section.setExpanded(true);
			// Entries whose gameId matches the current game type go straight into catalogList.
			if ((GameController.gameType == -1)
					|| (GameController.gameType == items.get(i).gameId)) {
				catalogList.addItem(section);
			} else {
				section.disableToggle();
				otherGamesList.addItem(section);
			}
		}
		if (otherGamesList.getChildren().size != 0) {
			FilterableList.ExpandableItem.Style style1 = new FilterableList.ExpandableItem.Style();
			// The group's spacing grows with the entry count: spacing 85 and 3 entries give 85 * 7
			// + 42 = 637 (integer division on the half).
			style1.spacing = style.spacing
					* (4 + items.size)
					+ style.spacing / 2;
			style1.headerBackground = listBackground;
			style1.font = GameAssets.defaultFont;
			style1.fontColor = ScreenLayout.textDark;
			style1.plusIcon = new TextureRegionDrawable(GameAssets.plusIcon);
			style1.minusIcon = new TextureRegionDrawable(GameAssets.minusIcon);
			FilterableList.ExpandableItem section = new FilterableList.ExpandableItem(LocalizedStrings.getText(203),
					false, style1);

			section.setCountVisible(false);
			section.setExpanded(false);
			section.addChild(otherGamesList);
			section.setHeaderIconShown(true);
			catalogList.addItem(section);
		}
	}

	/**
	 * Closes the transfer dialog only if it is still attached, then shows the current user's coins
	 * in the coin value label.
	 */
	public final void refreshBalance(){
		if(popup != null && popup.hasParent())
			popup.hide();
		infoValueLabels[1].setText(ViewUtils.formatWithUnit(GameController.currentUser.getCoins()));
	}
	/**
	 * Rebuilds the history table from transaction items, one row per item at height cellWidth. An
	 * empty list shows a notice and leaves the table empty.
	 */
	public final void showInventory(Array<TransactionItem> items) {
		setHighlight(false, scrollPane);
		// Removes the actors and then the cell list, so the rows added below start at the first
		// row.
		historyTable.clear();
		historyTable.getCells().clear();
		if(items.size <= 0){
			Dialogs.showMessage(LocalizedStrings.getText(719), true);
		} else{
			for (int i = 0; i < items.size; i++) {
				historyTable.add(buildDealRow(historyTable, items.get(i)))
				.left().expandX().fillX().height(ScreenLayout.cellWidth);
				historyTable.row();
			}
		}
	}

	/**
	 * A row with the time in the title font above the content text, both left-aligned and padded.
	 */
	Table buildDealRow(Table t, TransactionItem item) {

		Table row = new Table();
		row.setBackground(rowBackground);
		Label timeLabel = WidgetFactory.createBackgroundLabel((Drawable)null, GameAssets.titleFont, Color.GRAY, item.time);
		timeLabel.setAlignment(8, 1);
		Label infoLabel = WidgetFactory.createBackgroundLabel((Drawable)null, GameAssets.defaultFont, Color.DARK_GRAY, item.content);
		infoLabel.setAlignment(8, 1);
		row.left();
		row.defaults().pad(ScreenLayout.padding).left().fill().expand();
		row.add(timeLabel);
		row.row();
		row.add(infoLabel);
		return row;
	}

	/**
	 * Both setters pass the data on only when the avatar editor exists.
	 */
	public final void setAvatarCats(Array<AvatarCat> cats){
		if(avatarEditor != null)
			avatarEditor.setAvatarCats(cats);
	}
	public final void setAvatars(Array<Avatar> avatars){
		if(avatarEditor != null)
			avatarEditor.setAvatars(avatars);
	}

	@Override
	public final void show() {
		super.show();
		if(GameController.loginType != AccountType.iwin){
			avatarHolder.setVisible(false);
		}
		else{
			avatarHolder.setVisible(true);
		}
		// The tab bar is moved only when needed, but selectTab(0) below always runs so the request
		// is sent on every show.
		if(tabBar.getSelectedIndex() != 0){
			tabBar.selectTab(0);
		}
		selectTab(0);
	}

	@Override
	public final void onResume() {
		avatarView.load(GameController.currentUser.nickname, GameController.currentUser.level, GameController.currentUser.exp);
	}
}
