/*
 * Builds and runs the main menu screen: a top bar with the player's picture, name, coins and
 * top-up button, a left side panel of sub-buttons with badge counters, a paged grid of item icons,
 * and two drop-down overlays (a menu of actions and a list of fallback servers). The constructor
 * creates every widget once and sizes each from widgets sized before it, so its order matters.
 * Later calls only refresh state: `updateItems` rebuilds the pages, `setBadgeCounts` and
 * `setEventBadgeVisible` drive the badges, and `show`, `onResume` and `onLanguageChanged` re-read
 * user data and texts. Each drop-down is shown by attaching a full-screen group and animating its
 * scroll pane in. The hide methods animate the pane back out, then run a follow-up action.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;

import iwin.vn.json.message.avatar.Avatar;
import iwin.vn.json.message.avatar.AvatarCat;
import iwin.vn.json.message.avatar.BuyingAvatar;
import iwin.vn.json.message.independence.IndependenceReceivedFlag;
import iwin.vn.json.message.moonfestival.MoonItem;

import vn.quaratra.client.ItemImageLoader;
import vn.quaratra.client.MusicManager;
import vn.quaratra.independence.FlagReceiveEffect;
import vn.quaratra.moonfestival.MoonItemActor;
import vn.quaratra.models.AccountType;
import vn.quaratra.network.GlobalService;
import vn.quaratra.social.google.GoogleSocialHelper;
import vn.quaratra.avatar.AvatarDetailPanel;
import vn.quaratra.avatar.AvatarShopPanel;
import vn.quaratra.ui.widget.BackgroundGroup;
import vn.quaratra.ui.widget.GameItem;
import vn.quaratra.ui.widget.PagedGroup;
import vn.quaratra.ui.widget.TextureWidget;
import vn.me.engine.net.ServerAddress;
import vn.me.engine.ui.ActorUtils;
import vn.me.engine.ui.Language;
import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.AnalyticsLogger;
import vn.lanbevan.iwin.GameController;
import vn.lanbevan.iwin.IWinGame;

public final class MainMenuScreen extends AbstractTopDialog {
    /**
     * Static, so one drawable is shared by every instance. It is created lazily on the first
     * `updateItems` call and then reused as the pressed frame of every item.
     */
    private static NinePatchDrawable sharedBackground;
    private ImageTextButton daiGiaButton;
    private ImageTextButton guideButton;
    private ImageTextButton mailButton;
    private ImageTextButton shopButton;
    private ImageTextButton button1;
    private ImageTextButton button2;
    private Label button2Badge;
    private ImageTextButton button3;
    private Label button3Badge;
    private ImageTextButton button4;
    private ImageTextButton button5;
    private ImageTextButton callButton;
    private final Label freeLabel;
    private ImageButton eventButton;
    private Label eventBadge;
    private ImageButton menuRightButton;
    private ImageButton settingButton;
    private ImageTextButton titleButton;
    private final Label nameLabel;
    private final Label moneyLabel;
    private ScrollPane menuScroll;
    private Table menuTable;
    private Table buttonTable;
    private ScrollPane buttonScroll;
    final ImageTextButton topupButton;
    private ImageTextButton winFreeButton;
    /**
     * Holds a copy of the last item type list passed to `updateItems`. It is cleared and refilled
     * on each call, so it never mixes two lists.
     */
    private Array<Byte> pendingItems = new Array<>();
    final TextureWidget profileView;
    final Button infoButton;
    /**
     * Paged container for the item actors. It sits inside `contentGroup` and starts just right of
     * `contentPanel`, so the side panel never covers the first column.
     */
    final PagedGroup wheelView;
    Image arrowImage;
    final Image sideImage;
    Group menuGroup;
    Table avatarTable;
    ScrollPane avatarScroll;
    Group titleGroup;
    Group avatarGroup;
    /**
     * Side panel holding the sub-button scroll pane, the arrow image and the side image. Its width
     * is the scroll pane width plus the arrow width.
     */
    final BackgroundGroup contentPanel;
    AvatarShopPanel avatarPanel;
    private AvatarDetailPanel avatarViewer;
    /**
     * True while the drop-down menu is attached. `showMenu` sets it; `hideMenu` and `show` clear
     * it.
     */
    boolean menuOpen;
    boolean titleShown;

    /**
     * Each block sizes itself from widgets built before it. The close button width feeds the
     * sub-button scroll width, the validated top bar gives the win-free button the size the Free
     * label is placed on, and the server list width fixes the title button width. Moving a block
     * above the one it reads from would size it from defaults.
     */
    public MainMenuScreen(IWinGame game) {
        super(game, "", true);
        NinePatchDrawable arrowBackground = new NinePatchDrawable(GameAssets.au_2);
        this.arrowImage = new Image(GameAssets.dK);
        this.sideImage = new Image(GameAssets.dL);
        this.arrowImage = new Image(GameAssets.dK);
        this.contentPanel = new BackgroundGroup();
        this.content.addActor(this.contentPanel);
        this.titleLabel2.remove();
        // The setting button reuses the same nine-patch as the info button, so both share one
        // frame look in the top bar.
        this.settingButton = WidgetFactory.createIconImageButton(arrowBackground, new TextureRegionDrawable(GameAssets.du), new SetNoneCallback(this));
        this.settingButton.setName("Button Setting");
        Button.ButtonStyle buttonStyle = new Button.ButtonStyle(arrowBackground, arrowBackground, null);
        this.infoButton = new Button(buttonStyle);
        this.infoButton.setName("Button Info");
        // The info button carries no own content here; its children are rebuilt below from
        // `infoInner` and the top-up button.
        this.infoButton.addListener(new ToggleButtonListener(this));
        this.profileView = new TextureWidget();
        this.profileView.setShowBackground(false);
        // The name and coin labels take the current user's values once here. `onResume`, `show`
        // and `updateMoney` write them again later, so they do not stay stale after a login
        // change.
        this.nameLabel = WidgetFactory.createBackgroundLabel((Drawable) null, GameAssets.regularFont, (Color) null, GameController.currentUser.nickname);
        this.nameLabel.setAlignment(8, 1);
        this.moneyLabel = WidgetFactory.createBackgroundLabel((Drawable) null, GameAssets.regularFont, ScreenLayout.accentYellow, ViewUtils.formatWithUnit(GameController.currentUser.getCoins()));
        this.moneyLabel.setAlignment(8, 1);
        Table infoInner = new Table();
        infoInner.left();
        infoInner.defaults().left();
        // The profile picture gets a fixed square cell of `ScreenLayout.minSize`, whatever texture
        // `onResume` later loads into it.
        infoInner.add(this.profileView).size(ScreenLayout.minSize);
        Table nameTable = new Table();
        nameTable.left();
        nameTable.defaults().left().fillX().padLeft(4.0f);
        nameTable.add(this.nameLabel);
        nameTable.row();
        nameTable.add(this.moneyLabel);
        infoInner.add(nameTable).fill();
        NinePatchDrawable topupBg = new NinePatchDrawable(GameAssets.av);
        ImageTextButton.ImageTextButtonStyle topupStyle = new ImageTextButton.ImageTextButtonStyle();
        topupStyle.up = topupBg;
        topupStyle.down = topupBg;
        topupStyle.font = GameAssets.regularFont;
        topupStyle.imageUp = new TextureRegionDrawable(GameAssets.topupIcon);
        topupStyle.fontColor = Color.WHITE;
        this.topupButton = new ImageTextButton(LocalizedStrings.getText(862), topupStyle);
        this.topupButton.setName("Button Topup");
        this.topupButton.addListener(new TopupButtonListener(this));
        // The top-up button's default layout is removed and rebuilt as image then label, each cell
        // expanding. Its top and bottom padding are cut to a third so it fits inside the info
        // button's row.
        this.topupButton.clearChildren();
        this.topupButton.padBottom(this.topupButton.getPadBottom() / 3.0f);
        this.topupButton.padTop(this.topupButton.getPadTop() / 3.0f);
        this.topupButton.defaults().expand();
        this.topupButton.add(this.topupButton.getImage());
        this.topupButton.add(this.topupButton.getLabel());
        this.infoButton.clearChildren();
        this.infoButton.left().padLeft(0.0f).padRight(0.0f);
        // The info block is padded by the nine-patch's own border widths (only a third of the left
        // border) so the picture sits inside the frame. The top-up button hugs the right edge with
        // no padding.
        this.infoButton.add(infoInner).pad(arrowBackground.getTopHeight(), arrowBackground.getLeftWidth() / 3.0f, arrowBackground.getBottomHeight(), 0.0f).fill().expandX().left();
        // The top-up button is 3 units taller than the top bar's default row height. Its minimum
        // width is the larger of its own width and an eighth of the screen: at 800 wide and a
        // 70-wide button, the minimum becomes 100.
        this.infoButton.add(this.topupButton).pad(0.0f).right().height(this.topBar.defaults().getPrefHeight() + 3.0f).minWidth(Math.max(this.topupButton.getWidth(), getWidth() / 8.0f));
        this.winFreeButton = WidgetFactory.createSimpleImageTextButton(GameAssets.dO, LocalizedStrings.getText(870), GameAssets.regularFont, new ClearModeCallback(this));
        this.winFreeButton.setName("Button WinFree");
        this.winFreeButton.getStyle().imageUp = new TextureRegionDrawable(GameAssets.dP);
        this.wheelView = new PagedGroup();
        this.wheelView.setSize(this.contentGroup.getWidth(), this.contentGroup.getHeight());
        // The close button loses its icon and shows only text. Its width is at least `sideWidth`,
        // and the sub-button scroll pane below takes this width.
        this.closeButton.getStyle().imageUp = null;
        this.closeButton.setText(LocalizedStrings.getText(334));
        this.closeButton.getLabelCell().pad(padding);
        this.closeButton.invalidate();
        this.closeButton.setWidth(Math.max(sideWidth, this.closeButton.getPrefWidth()));
        this.menuOpen = false;
        // The largest width and height over these icons become the image cell size of every
        // drop-down button. Icons of different sizes then still leave all labels starting at the
        // same x. For widths 40, 48 and 44, every cell is 48 wide.
        Array<TextureRegion> iconRegions = new Array<>();
        iconRegions.add(GameAssets.dw);
        iconRegions.add(GameAssets.dy);
        iconRegions.add(GameAssets.dz);
        iconRegions.add(GameAssets.dA);
        iconRegions.add(GameAssets.dF);
        float maxIconW = maxRegionWidth(iconRegions);
        float maxIconH = maxRegionHeight(iconRegions);
        this.daiGiaButton = createMenuButton(GameAssets.dA, LocalizedStrings.getText(287), new DismissBCallback(this), maxIconW, maxIconH);
        this.daiGiaButton.setName("Button DaiGia");
        // Each menu button is laid out right after creation so its cells have real sizes before
        // `menuTable.pack` measures the table.
        this.daiGiaButton.layout();
        this.shopButton = createMenuButton(GameAssets.dw, LocalizedStrings.getText(330), new DismissDCallback(this), maxIconW, maxIconH);
        this.shopButton.setName("Button Shop");
        this.shopButton.layout();
        this.guideButton = createMenuButton(GameAssets.dy, LocalizedStrings.getText(486), new GuideSettingCallback(this), maxIconW, maxIconH);
        this.guideButton.setName("Button Guide");
        this.guideButton.layout();
        this.callButton = createMenuButton(GameAssets.dz, LocalizedStrings.getText(30), GameController.defaultScreen, maxIconW, maxIconH);
        this.callButton.setName("Button Call");
        this.callButton.layout();
        this.mailButton = createMenuButton(GameAssets.dF, LocalizedStrings.getText(51), new OpenSection17Callback(this), maxIconW, maxIconH);
        this.mailButton.setName("Button Mail");
        this.mailButton.layout();
        int buttonHeight = ScreenLayout.itemSize;
        this.menuTable = new Table();
        this.menuTable.defaults().expandX().fillX();
        this.menuTable.add(this.daiGiaButton).height(buttonHeight).left();
        this.menuTable.row();
        this.menuTable.add(this.guideButton).height(buttonHeight).left();
        this.menuTable.row();
        this.menuTable.add(this.callButton).height(buttonHeight).left();
        this.menuTable.row();
        this.menuTable.add(this.mailButton).height(buttonHeight).left();
        // `pack` sizes the table to its four rows. The top-left origin set next, together with the
        // scroll pane origin set later, anchors the scale animation at the top edge.
        this.menuTable.pack();
        this.menuTable.setOriginY(this.menuTable.getHeight());
        this.menuScroll = new ScrollPane(this.menuTable);
        this.menuScroll.getStyle().background = new NinePatchDrawable(GameAssets.bw);
        this.menuScroll.getStyle().background.setLeftWidth(2.0f);
        this.menuScroll.getStyle().background.setRightWidth(2.0f);
        this.menuScroll.setScrollingDisabled(true, false);
        // The menu pane fits its table plus twice the background's bottom border while that is
        // shorter than the content area; otherwise it is capped at the content height and scrolls.
        // Example: table 300 high, content 400, border 6 gives 312; a 500-high table gives 400.
        float scrollableHeight = this.menuTable.getHeight() < this.contentGroup.getHeight() ? this.menuTable.getHeight() + (this.menuScroll.getStyle().background.getBottomHeight() * 2.0f) : this.contentGroup.getHeight();
        this.menuScroll.setSize((int) (getWidth() / 3.0f), scrollableHeight);
        // The table is stretched to the pane width, a third of the screen, so the `fillX` rows
        // span the whole drop-down.
        this.menuTable.setWidth(this.menuScroll.getWidth());
        // Anchors the pane to the header's right edge, inset by `padding`. Its top overlaps the
        // header bottom by the background's top border, so the drop-down looks attached to the
        // header.
        this.menuScroll.setPosition((this.header.getWidth() - this.menuScroll.getWidth()) - padding, (this.header.getY() - this.menuScroll.getHeight()) + this.menuScroll.getStyle().background.getTopHeight());
        this.menuGroup = new Group();
        this.menuGroup.setSize(getWidth(), getHeight());
        // The group covers the whole screen and accepts touches, so its listener gets taps
        // anywhere while the menu is attached, not only on the pane.
        this.menuGroup.setOrigin(this.menuGroup.getWidth(), this.menuGroup.getHeight());
        this.menuGroup.setTouchable(Touchable.enabled);
        this.menuGroup.addListener(new ConditionalHideListener(this));
        this.menuGroup.addActor(this.menuScroll);
        this.menuRightButton = WidgetFactory.createIconImageButton(new NinePatchDrawable(GameAssets.at), new TextureRegionDrawable(GameAssets.dh), new ToggleExpandCallback(this));
        this.menuRightButton.setName("Buton MenuRight");
        // The menu toggle button is one item wide, fills the header height less padding on both
        // sides, and is centred vertically at the header's right edge.
        this.menuRightButton.setSize(ScreenLayout.itemSize, this.header.getHeight() - (padding * 2));
        this.menuRightButton.setPosition((this.header.getWidth() - this.menuRightButton.getWidth()) - padding, (this.header.getHeight() - this.menuRightButton.getHeight()) / 2.0f);
        // The scale animations in `showMenu` and `hideMenu` run around this top-right origin, so
        // the pane grows out of and shrinks into the corner under the menu button.
        this.menuScroll.setOrigin(this.menuScroll.getWidth(), this.menuScroll.getHeight());
        this.header.addActor(this.menuRightButton);
        int pad = padding;
        this.topBar.defaults().left();
        // The info button takes at least half the bar, the win-free button takes what is left, and
        // the setting button is square at the bar's default row height.
        this.topBar.add(this.infoButton).minWidth((this.topBar.getWidth() / 2.0f) - padding).padLeft(pad);
        this.topBar.add(this.winFreeButton).padLeft(pad).expandX().fillX();
        this.topBar.add(this.settingButton).padLeft(pad).padRight(pad).width(this.topBar.defaults().getPrefHeight());
        // Validating here gives the win-free button its final size and position; the Free label
        // placement further down reads both.
        this.topBar.validate();
        this.topBar.invalidate();
        this.buttonTable = new Table();
        this.buttonScroll = new ScrollPane(this.buttonTable);
        // The sub-button column is as wide as the close button and as tall as the content area,
        // scrolling only vertically.
        this.buttonScroll.setSize(this.closeButton.getWidth(), this.contentGroup.getHeight());
        this.buttonScroll.setScrollingDisabled(true, false);
        this.buttonScroll.addListener(new ConsumeTouchListener(this));
        this.button1 = createSubButton(LocalizedStrings.getText(753), GameAssets.dD, new SetStateECallback(this));
        this.button2 = createSubButton(LocalizedStrings.getText(752), GameAssets.dE, new SetStateICallback(this));
        this.button3 = createSubButton(LocalizedStrings.getText(72), GameAssets.dC, new ShowFromRightCallback(this));
        this.button4 = createSubButton(LocalizedStrings.getText(149), GameAssets.dI, new OpenSection20Callback(this));
        this.button5 = createSubButton(LocalizedStrings.getText(203), GameAssets.dM, new ClearCallback(this));
        // Each sub-button row is pushed down by `headerHeight`, which spaces the five buttons
        // evenly down the column.
        this.buttonTable.defaults().padTop(ScreenLayout.headerHeight);
        this.buttonTable.add(this.button1);
        this.buttonTable.row();
        this.buttonTable.add(this.button2);
        this.buttonTable.row();
        this.buttonTable.add(this.button3);
        this.buttonTable.row();
        this.buttonTable.add(this.button4);
        this.buttonTable.row();
        this.buttonTable.add(this.button5);
        this.button2Badge = WidgetFactory.createBackgroundLabel(new NinePatchDrawable(GameAssets.dH), GameAssets.defaultFont, Color.WHITE, "");
        // Setting "0" gives each badge real text to measure before its first `setBadgeCounts`
        // call, which later sets its text, width and visibility.
        this.button2Badge.setText("0");
        this.button2Badge.setHeight(GameAssets.dH.getTotalHeight());
        this.button2.addActor(this.button2Badge);
        this.button3Badge = WidgetFactory.createBackgroundLabel(new NinePatchDrawable(GameAssets.dG), GameAssets.defaultFont, Color.WHITE, "");
        this.button3Badge.setText("0");
        this.button3Badge.setHeight(GameAssets.dG.getTotalHeight());
        this.button3.addActor(this.button3Badge);
        // Narrow screens place badges at 1.8 times the button height and widen the column by
        // `headerHeight`; wider screens use 2.7 times. With a 30-high button the badge y is 54 on
        // a narrow screen and 81 on a wide one.
        if (getWidth() < 800.0f) {
            this.button2Badge.setPosition(this.button2.getWidth() / 2.0f, this.button2.getHeight() * 1.8f);
            this.buttonScroll.setWidth(this.closeButton.getWidth() + ScreenLayout.headerHeight);
            this.button3Badge.setPosition(this.button3.getWidth() / 2.0f, this.button3.getHeight() * 1.8f);
            this.buttonScroll.setWidth(this.closeButton.getWidth() + ScreenLayout.headerHeight);
        } else {
            this.button2Badge.setPosition(this.button2.getWidth() / 2.0f, this.button2.getHeight() * 2.7f);
            this.button3Badge.setPosition(this.button3.getWidth() / 2.0f, this.button3.getHeight() * 2.7f);
        }
        this.arrowImage.setVisible(false);
        this.contentPanel.addListener(new SlideDragListener(this));
        this.wheelView.addListener(new SlideFlingListener(this));
        this.contentGroup.addActor(this.wheelView);
        this.contentPanel.addActor(this.buttonScroll);
        this.contentPanel.addActor(this.arrowImage);
        this.sideImage.setHeight(this.contentGroup.getHeight());
        this.sideImage.setWidth(this.sideImage.getPrefWidth() * 2.0f);
        this.sideImage.setScaling(Scaling.none);
        this.sideImage.setAlign(1);
        this.contentPanel.addActor(this.sideImage);
        this.contentPanel.background = new TextureRegionDrawable(GameAssets.dJ);
        this.contentPanel.background = GameAssets.dJ;
        // The panel width is the column width plus the arrow width. For example 90 + 20 gives 110,
        // and `wheelView` is later moved to x = 110. The panel is first placed off-screen at
        // negative width, then set to x = 0 further down.
        this.contentPanel.setSize(this.buttonScroll.getWidth() + this.arrowImage.getPrefWidth(), this.contentGroup.getHeight());
        this.contentPanel.setPosition(-this.contentPanel.getWidth(), this.contentGroup.getY());
        // The arrow sits 8 units inside the panel's right edge and is centred vertically; the side
        // image starts 8 units past the arrow. A screen exactly 320 wide uses a 5-unit inset.
        this.arrowImage.setPosition((this.contentPanel.getWidth() - this.arrowImage.getPrefWidth()) - 8.0f, (this.contentPanel.getHeight() / 2.0f) - (this.arrowImage.getPrefHeight() / 2.0f));
        this.sideImage.setPosition(this.arrowImage.getRight() + 8.0f, 0.0f);
        if (getWidth() == 320.0f) {
            this.arrowImage.setPosition((this.contentPanel.getWidth() - this.arrowImage.getPrefWidth()) - 5.0f, (this.contentPanel.getHeight() / 2.0f) - (this.arrowImage.getPrefHeight() / 2.0f));
        }
        this.sideImage.setVisible(false);
        this.arrowImage.setVisible(true);
        // The item pages start where the side panel ends, so both are visible side by side.
        this.wheelView.setX(this.contentPanel.getWidth());
        this.contentPanel.setX(0.0f);
        this.wheelView.setWidth(this.contentGroup.getWidth());
        this.button2Badge.addListener(new SettingsClickListener(this));
        this.titleShown = true;
        // Full-screen touchable overlay for the server list. It is attached only while the list is
        // open: `refreshAvatarSelection` attaches it and `hideAvatarList` removes it.
        this.avatarGroup = new Group();
        this.avatarGroup.setSize(getWidth(), getHeight());
        this.avatarGroup.setTouchable(Touchable.enabled);
        this.avatarGroup.addListener(new CloseTapListener(this));
        this.avatarTable = new Table();
        this.avatarTable.top();
        this.avatarScroll = new ScrollPane(this.avatarTable);
        this.avatarScroll.setScrollingDisabled(true, false);
        this.avatarScroll.getStyle().background = new NinePatchDrawable(GameAssets.bw);
        this.avatarScroll.getStyle().background.setLeftWidth(2.0f);
        this.avatarScroll.getStyle().background.setRightWidth(2.0f);
        this.avatarGroup.addActor(this.avatarScroll);
        this.avatarScroll.setWidth(getWidth() / 3.0f);
        this.avatarScroll.setPosition((getWidth() / 2.0f) - (this.avatarScroll.getWidth() / 2.0f), this.header.getY());
        // Builds one button per fallback server, with the name on the left and a marker icon on
        // the right. Each button is named after its server so `refreshAvatarSelection` can find it
        // by name and mark the current one.
        for (int i = 0; i < GlobalService.getFallbackServers().size; i++) {
            ServerAddress serverAddress = GlobalService.getFallbackServers().get(i);
            ImageTextButton btn = WidgetFactory.createImageTextButtonStyled(null, null, serverAddress.name, GameAssets.regularFont, Color.YELLOW, null);
            btn.left().padLeft(ScreenLayout.headerHeight).padRight(ScreenLayout.headerHeight);
            btn.getLabel().setAlignment(8);
            btn.addListener(new ServerSelectListener(this, serverAddress));
            btn.getStyle().imageUp = new TextureRegionDrawable(GameAssets.dv);
            btn.getStyle().up = new NinePatchDrawable(GameAssets.aY);
            btn.getStyle().down = new NinePatchDrawable(GameAssets.aZ);
            btn.clearChildren();
            btn.add(btn.getLabel()).expandX().fill();
            btn.add(btn.getImage());
            btn.layout();
            btn.setName(GlobalService.getFallbackServers().get(i).name);
            this.avatarTable.add(btn).height(ScreenLayout.itemSize).width(this.avatarScroll.getWidth());
            this.avatarTable.row();
        }
        this.avatarTable.layout();
        this.avatarTable.invalidate();
        // Height is the table's preferred height, capped at the content height less one item, plus
        // twice the bottom border. Five 48-high rows with content 400 and border 4 give min(240,
        // 352) + 8 = 248.
        this.avatarScroll.setHeight(Math.min(this.avatarTable.getPrefHeight(), this.contentGroup.getHeight() - ScreenLayout.itemSize) + (this.avatarScroll.getStyle().background.getBottomHeight() * 2.0f));
        this.avatarScroll.layout();
        this.titleGroup = new Group();
        this.titleGroup.setSize(getWidth(), getHeight());
        this.titleGroup.setOrigin(this.titleGroup.getWidth(), this.titleGroup.getHeight());
        this.titleGroup.setTouchable(Touchable.enabled);
        this.titleGroup.addListener(new TogglePanelListener(this));
        // The title button shows the current server name (set in `show`). It starts aligned with
        // the server list and the close button row; `show` re-centres it.
        this.titleButton = WidgetFactory.createSimpleImageTextButton(new NinePatchDrawable(GameAssets.dq), "", GameAssets.regularFont, new RefreshCallback2(this));
        this.titleButton.setName("Button Title");
        this.titleButton.setSize(this.avatarScroll.getWidth() - 4.0f, this.closeButton.getHeight());
        this.titleButton.setStyle(this.titleButton.getStyle());
        this.titleButton.clearChildren();
        this.titleButton.getLabel().setAlignment(8);
        this.titleButton.padLeft(ScreenLayout.headerHeight).padRight(ScreenLayout.headerHeight);
        this.titleButton.add(this.titleButton.getLabel());
        // The icon's left gap is half the difference between header height and button height. For
        // a 60-high header and a 40-high button, that is 10.
        this.titleButton.add(this.titleButton.getImage()).padLeft((this.header.getHeight() - this.titleButton.getHeight()) / 2.0f);
        this.titleButton.setPosition(this.avatarScroll.getX(), this.closeButton.getY());
        this.header.addActor(this.titleButton);
        this.freeLabel = WidgetFactory.createBackgroundLabel((Drawable) new TextureRegionDrawable(GameAssets.dt), GameAssets.defaultFont, Color.WHITE, "Free");
        this.freeLabel.setSize(GameAssets.dt.getRegionWidth(), GameAssets.dt.getRegionHeight());
        this.freeLabel.setPosition(this.winFreeButton.getWidth() - (this.winFreeButton.getWidth() / 4.0f), this.winFreeButton.getHeight() - (this.winFreeButton.getWidth() / 4.0f));
        this.freeLabel.setVisible(true);
        // Converts the win-free button's top-right corner into top bar coordinates and centres the
        // Free label on it. With the button at (200, 5), size 100 by 40 and a 30 by 20 label, the
        // corner is (300, 45) and the label goes to (285, 35).
        Vector2 nearPos = this.winFreeButton.localToAscendantCoordinates(this.topBar, new Vector2(this.winFreeButton.getWidth(), this.winFreeButton.getHeight()));
        this.freeLabel.setPosition(nearPos.x - (this.freeLabel.getWidth() / 2.0f), nearPos.y - (this.freeLabel.getHeight() / 2.0f));
        this.topBar.addActor(this.freeLabel);
        this.eventButton = WidgetFactory.createIconImageButton(new NinePatchDrawable(GameAssets.at), new TextureRegionDrawable(GameAssets.dx), new OpenSection12Callback(this));
        this.eventButton.setName("button Event");
        this.eventButton.setSize(ScreenLayout.itemSize, this.header.getHeight() - (padding * 2));
        // The event button sits just left of the menu toggle, one `padding` apart, with the same
        // size and vertical centring.
        this.eventButton.setPosition((this.menuRightButton.getX() - this.eventButton.getWidth()) - padding, (this.header.getHeight() - this.eventButton.getHeight()) / 2.0f);
        this.header.addActor(this.eventButton);
        this.eventBadge = WidgetFactory.createAlignedLabel(new TextureRegionDrawable(GameAssets.fk), GameAssets.defaultFont, Color.WHITE, "", 1);
        // The event badge takes the size of the chat badge's nine-patch. Its negative x puts half
        // of it past the event button's left edge, at the top.
        this.eventBadge.setSize(GameAssets.dH.getTotalWidth(), GameAssets.dH.getTotalHeight());
        this.eventBadge.setPosition((-this.eventBadge.getWidth()) / 2.0f, this.eventButton.getHeight() - this.eventBadge.getHeight());
        // Blinks forever in a 0.7-second cycle: fade in over 0.1, hold 0.5, fade out over 0.1.
        this.eventBadge.addAction(Actions.forever(Actions.sequence(Actions.fadeIn(0.1f, Interpolation.bounce), Actions.delay(0.5f), Actions.fadeOut(0.1f, Interpolation.bounce))));
        this.eventButton.addActor(this.eventBadge);
        // The item pages are highlighted until the first `updateItems` call fills them and clears
        // the highlight.
        setHighlight(true, this.wheelView);
        this.avatarPanel = new AvatarShopPanel(this);
        // The panel's top edge lines up with the top bar's top edge. Raising the top bar's z-index
        // above the panel keeps the bar drawn and touchable over it.
        this.avatarPanel.setPosition(0.0f, (this.topBar.getY() + this.topBar.getHeight()) - this.avatarPanel.getHeight());
        bringToFront(this.avatarPanel);
        this.topBar.setZIndex(this.avatarPanel.getZIndex() + 1);
        // The viewer uses the same avatar size as the shop panel, so one avatar shows at one size
        // in both.
        this.avatarViewer = new AvatarDetailPanel(this.avatarPanel.getAvatarSize().x, this.avatarPanel.getAvatarSize().y);
    }

    /**
     * Builds a left-aligned drop-down row with the icon in a fixed `w` by `h` cell padded three
     * `padding` units on the left. Scaling none keeps each icon at its natural pixel size, centred
     * in that cell.
     */
    private static ImageTextButton createMenuButton(TextureRegion icon, String text, ValueCallback callback, float w, float h) {
        ImageTextButton button = WidgetFactory.createImageTextButtonStyled(null, null, text, GameAssets.regularFont, Color.WHITE, callback);
        button.getImage().setScaling(Scaling.none);
        button.getStyle().imageUp = new TextureRegionDrawable(icon);
        button.getStyle().up = new NinePatchDrawable(GameAssets.aY);
        button.getStyle().down = new NinePatchDrawable(GameAssets.aZ);
        button.getLabel().setAlignment(8);
        button.getImageCell().padLeft(padding * 3).padRight(padding).center().width(w).height(h);
        button.left();
        return button;
    }

    /**
     * Builds a column button with the icon above the label. The icon height is half the close
     * button height on screens under 800 wide, or that height divided by 1.08 on wider ones: a
     * 54-high close button gives 27 or 50. It reads `closeButton`, so it must run after the close
     * button is sized.
     */
    private ImageTextButton createSubButton(String s, TextureRegion icon, ValueCallback callback) {
        ImageTextButton btn = WidgetFactory.createImageTextButtonStyled(null, null, s, GameAssets.defaultFont, Color.WHITE, callback);
        btn.getStyle().imageUp = new TextureRegionDrawable(icon);
        btn.clearChildren();
        if (getWidth() < 800.0f) {
            btn.add(btn.getImage()).expandX().height(this.closeButton.getHeight() / 2.0f);
        } else {
            btn.add(btn.getImage()).expandX().height(this.closeButton.getHeight() / 1.08f);
        }
        btn.row();
        btn.add(btn.getLabel());
        return btn;
    }

    /**
     * Returns the widest region width by a linear scan starting from element 0. The array must not
     * be empty, because `get(0)` throws on an empty libGDX `Array`. For widths 40, 64 and 52 it
     * returns 64.
     */
    public static int maxRegionWidth(Array<TextureRegion> reguions) {
        int maxW = reguions.get(0).getRegionWidth();
        for (int i = 1; i < reguions.size; i++) {
            if (reguions.get(i).getRegionWidth() > maxW) {
                maxW = reguions.get(i).getRegionWidth();
            }
        }
        return maxW;
    }

    /**
     * Same scan as `maxRegionWidth`, over region heights; it also needs a non-empty array.
     */
    public static int maxRegionHeight(Array<TextureRegion> reguions) {
        int maxH = reguions.get(0).getRegionHeight();
        for (int i = 1; i < reguions.size; i++) {
            if (reguions.get(i).getRegionHeight() > maxH) {
                maxH = reguions.get(i).getRegionHeight();
            }
        }
        return maxH;
    }

    /**
     * Only runs while the server list overlay is attached. Pending actions are cleared first so an
     * opening slide cannot fight this one. The pane slides back up to the header's y over 0.2
     * seconds, then `RemoveActorAction` runs.
     */
    final void hideAvatarList() {
        if (this.avatarScroll != null && this.avatarGroup.hasParent()) {
            this.avatarScroll.clearActions();
            this.avatarScroll.addAction(Actions.sequence(Actions.moveTo(this.avatarScroll.getX(), this.header.getY(), 0.2f), new RemoveActorAction(this)));
        }
    }

    /**
     * The flag is cleared even when the menu is not attached. The shrink-and-fade only runs while
     * the menu group has a parent, and the overlay removal action follows it.
     */
    final void hideMenu() {
        this.menuOpen = false;
        if (this.menuGroup.hasParent()) {
            this.menuScroll.addAction(Actions.sequence(Actions.parallel(Actions.scaleTo(0.0f, 0.0f, 0.2f), Actions.fadeOut(0.2f)), new RemoveOverlayAction(this)));
        }
    }

    // Adds the drop-down menu below the header and scales it in.
    static void showMenu(MainMenuScreen screen) {
        screen.addMenuActorBefore(screen.header, screen.menuGroup);
        // The pane starts at zero scale so the 0.2-second scale-up and fade-in grow it from its
        // top-right origin instead of popping in at full size.
        screen.menuScroll.setScale(0.0f, 0.0f);
        screen.menuScroll.addAction(Actions.parallel(Actions.fadeIn(0.2f), Actions.scaleTo(1.0f, 1.0f, 0.2f)));
        screen.menuOpen = true;
    }

    @Override
    public final FlagReceiveEffect createIndependenceDialog(IndependenceReceivedFlag flag) {
        // Points the flag effect at the centre of the profile picture, computed from its position
        // plus half its size and converted to root coordinates. The effect then ends on the
        // player's picture.
        FlagReceiveEffect dialog = super.createIndependenceDialog(flag);
        Vector2 v = ActorUtils.toGroupCoords(this.profileView, this.profileView.getX() + (this.profileView.getWidth() / 2.0f), this.profileView.getY() + (this.profileView.getHeight() / 2.0f), getRoot());
        dialog.setTarget(v.x, v.y);
        return dialog;
    }

    @Override
    public final MoonItemActor createMoonItemDialog(MoonItem item) {
        // Same target computation as the flag dialog, so moon items also end on the profile
        // picture.
        MoonItemActor dialog = super.createMoonItemDialog(item);
        Vector2 v = ActorUtils.toGroupCoords(this.profileView, this.profileView.getX() + (this.profileView.getWidth() / 2.0f), this.profileView.getY() + (this.profileView.getHeight() / 2.0f), getRoot());
        dialog.setTargetPosition(v.x, v.y);
        return dialog;
    }

    public final AvatarShopPanel getAvatarPanel() {
        return this.avatarPanel;
    }

    /**
     * Any positive count shows the badge; zero or a negative count hides it. The count itself is
     * never shown.
     */
    public final void setEventBadgeVisible(int count) {
        this.eventBadge.setVisible(count > 0);
    }

    /**
     * The chat count goes to the base class and to the second sub-button's badge; the message
     * count goes to the third. A badge hides at zero or below, and its width is reset to the new
     * text's preferred width. Example: (3, 0) shows "3" on the chat badge and hides the message
     * badge.
     */
    public final void setBadgeCounts(int chatCount, int message) {
        boolean z = true;
        super.setBadgeCount(chatCount);
        if (this.button3Badge != null) {
            this.button3Badge.setVisible(message > 0);
            this.button3Badge.setText("" + message);
            this.button3Badge.setWidth(this.button3Badge.getPrefWidth());
        }
        if (this.button2Badge != null) {
            Label label = this.button2Badge;
            if (chatCount <= 0) {
                z = false;
            }
            label.setVisible(z);
            this.button2Badge.setText("" + chatCount);
            this.button2Badge.setWidth(this.button2Badge.getPrefWidth());
        }
    }

    /**
     * Rebuilds every item page from a list of type bytes. A null list clears the pages. Each call
     * replaces all page items, so calling twice with the same list gives the same pages, not
     * duplicates.
     */
    public final void updateItems(Array<Byte> items) {
        this.pendingItems.clear();
        if (items != null) {
            this.pendingItems.addAll(items);
        }
        Array<Byte> itemTypes = this.pendingItems;
        ItemSelectCallback callback = new ItemSelectCallback(this);
        if (sharedBackground == null) {
            sharedBackground = new NinePatchDrawable(GameAssets.ba);
        }
        Array<Actor> actors = new Array<>();
        if (itemTypes != null) {
            for (int i = 0; i < itemTypes.size; i++) {
                byte itemType = itemTypes.get(i).byteValue();
                // Types the controller does not support are skipped, except -1, which always gets
                // an item and an animated marker.
                if (GameController.isSupportedGame(itemType) || itemType == -1) {
                    GameItem.ItemStyle style = new GameItem.ItemStyle();
                    TextureRegionDrawable icon;
                    String name;
                    // Each known type picks its own icon and text. Any other accepted type,
                    // including -1, falls to the default icon and text.
                    switch (itemType) {
                        case 1:
                            icon = new TextureRegionDrawable(GameAssets.dY);
                            name = LocalizedStrings.getText(38);
                            break;
                        case 2:
                            icon = new TextureRegionDrawable(GameAssets.ed);
                            name = LocalizedStrings.getText(398);
                            break;
                        case 3:
                            icon = new TextureRegionDrawable(GameAssets.dU);
                            name = LocalizedStrings.getText(715);
                            break;
                        case 4:
                            icon = new TextureRegionDrawable(GameAssets.ea);
                            name = LocalizedStrings.getText(554);
                            break;
                        case 5:
                            icon = new TextureRegionDrawable(GameAssets.dW);
                            name = LocalizedStrings.getText(58);
                            break;
                        case 6:
                            icon = new TextureRegionDrawable(GameAssets.ei);
                            name = LocalizedStrings.getText(782);
                            break;
                        case 8:
                            icon = new TextureRegionDrawable(GameAssets.eg);
                            name = LocalizedStrings.getText(351);
                            break;
                        case 9:
                            icon = new TextureRegionDrawable(GameAssets.dV);
                            name = LocalizedStrings.getText(59);
                            break;
                        case 11:
                            icon = new TextureRegionDrawable(GameAssets.eb);
                            name = LocalizedStrings.getText(20);
                            break;
                        case 12:
                            icon = new TextureRegionDrawable(GameAssets.dT);
                            name = LocalizedStrings.getText(716);
                            break;
                        case 13:
                            icon = new TextureRegionDrawable(GameAssets.ef);
                            name = LocalizedStrings.getText(254);
                            break;
                        case 16:
                            icon = new TextureRegionDrawable(GameAssets.dZ);
                            name = LocalizedStrings.getText(603);
                            break;
                        case 17:
                            icon = new TextureRegionDrawable(GameAssets.ec);
                            name = LocalizedStrings.getText(600);
                            break;
                        case 18:
                            icon = new TextureRegionDrawable(GameAssets.ee);
                            name = LocalizedStrings.getText(564);
                            break;
                        case 20:
                            icon = new TextureRegionDrawable(GameAssets.dX);
                            name = LocalizedStrings.getText(677);
                            break;
                        case 21:
                            icon = new TextureRegionDrawable(GameAssets.ej);
                            name = LocalizedStrings.getText(848);
                            break;
                        case 22:
                            icon = new TextureRegionDrawable(GameAssets.ek);
                            name = LocalizedStrings.getText(958);
                            break;
                        case 23:
                            icon = new TextureRegionDrawable(GameAssets.el);
                            name = LocalizedStrings.getText(968);
                            break;
                        case 24:
                            icon = new TextureRegionDrawable(GameAssets.em);
                            name = LocalizedStrings.getText(980);
                            break;
                        case 25:
                            icon = new TextureRegionDrawable(GameAssets.en);
                            name = LocalizedStrings.getText(985);
                            break;
                        case 26:
                            icon = new TextureRegionDrawable(GameAssets.eo);
                            name = LocalizedStrings.getText(984);
                            break;
                        default:
                            icon = new TextureRegionDrawable(GameAssets.eh);
                            name = LocalizedStrings.getText(203);
                            break;
                    }
                    style.icon = icon;
                    style.pressedFrame = sharedBackground;
                    style.labelStyle.font = GameAssets.labelFont;
                    style.labelStyle.fontColor = Color.ORANGE;
                    GameItem actor = new GameItem(style, itemType, name, callback);
                    actors.add(actor);
                    // The marker bobs forever between its resting spot, flush with the item's top,
                    // and half its height higher, 0.2 seconds each way. For an 80-high item and a
                    // 20-high image, y moves between 60 and 70.
                    if (itemType == -1) {
                        Image newGif = new Image(GameAssets.cS);
                        float cx = (actor.getWidth() / 2.0f) - (newGif.getWidth() / 2.0f);
                        float basey = actor.getHeight() - newGif.getHeight();
                        float y = actor.getHeight() - (newGif.getHeight() / 2.0f);
                        newGif.setPosition(cx, basey);
                        newGif.addAction(Actions.forever(Actions.sequence(Actions.moveTo(cx, y, 0.2f), Actions.moveTo(cx, basey, 0.2f))));
                        actor.addActor(newGif);
                    }
                }
            }
        }
        // The page items are replaced wholesale, then the highlight set in the constructor is
        // turned off.
        this.wheelView.setPageItems(actors);
        setHighlight(false, this.wheelView);
    }

    public final void showAvatar(Avatar data) {
        // The viewer is filled first and then added to the screen so it appears with the new data.
        this.avatarViewer.showAvatar(data);
        addActor(this.avatarViewer);
    }

    public final void showBuyingAvatar(BuyingAvatar data) {
        // Passes the purchase result straight to the shop panel, which owns the buying state.
        this.avatarPanel.onBuyResult(data);
    }

    @Override
    public final void onLanguageChanged(Language language) {
        super.onLanguageChanged(language);
        // Re-reads every localized text with the same keys the constructor used. The close button
        // width is reset to its new preferred width, so the column it feeds fits the new
        // language's label.
        this.topupButton.setText(LocalizedStrings.getText(862));
        this.mailButton.setText(LocalizedStrings.getText(51));
        this.closeButton.setText(LocalizedStrings.getText(334));
        this.closeButton.invalidate();
        this.closeButton.setWidth(this.closeButton.getPrefWidth());
        // Refreshes the event badge from the game manager's `pendingBytes` count; any positive
        // value shows it.
        setEventBadgeVisible(GameController.gameManager.pendingBytes);
        this.shopButton.setText(LocalizedStrings.getText(330));
        this.guideButton.setText(LocalizedStrings.getText(486));
        this.daiGiaButton.setText(LocalizedStrings.getText(287));
        this.callButton.setText(LocalizedStrings.getText(30));
        this.button1.setText(LocalizedStrings.getText(753));
        this.button2.setText(LocalizedStrings.getText(752));
        this.button3.setText(LocalizedStrings.getText(72));
        this.button4.setText(LocalizedStrings.getText(149));
        this.button5.setText(LocalizedStrings.getText(203));
        this.winFreeButton.setText(LocalizedStrings.getText(870));
        this.avatarPanel.refresh();
    }

    @Override
    protected final boolean closeTopWindow() {
        return super.closeTopWindow();
    }

    public final void refreshAvatarSelection() {
        // Marks the current server: its button shows the marker icon and its label is dimmed to
        // half alpha, while every other button hides the icon and has full alpha. Servers whose
        // button is not found are skipped.
        for (int i = 0; i < GlobalService.getFallbackServers().size; i++) {
            ImageTextButton btn = (ImageTextButton) this.avatarTable.findActor(GlobalService.getFallbackServers().get(i).name);
            if (btn != null) {
                if (btn.getName().equals(GlobalService.getCurrentResponse().name)) {
                    btn.getImage().setVisible(true);
                    btn.getLabel().getColor().a = 0.5f;
                } else {
                    btn.getImage().setVisible(false);
                    btn.getLabel().getColor().a = 1.0f;
                }
            }
        }
        // Attaches the overlay first so the slide below is visible. This method toggles: if the
        // list sits at or above the header's y (closed), it slides down below the header over 0.2
        // seconds, overlapping by the top border, and then `ScrollToSelectedAction` runs;
        // otherwise `hideAvatarList` closes it.
        addMenuActorBefore(this.header, this.avatarGroup);
        if (this.avatarScroll.getY() >= this.header.getY()) {
            this.avatarScroll.addAction(Actions.sequence(Actions.moveTo(this.avatarScroll.getX(), (this.header.getY() - this.avatarScroll.getHeight()) + this.avatarScroll.getStyle().background.getTopHeight(), 0.2f), new ScrollToSelectedAction(this)));
        } else {
            hideAvatarList();
        }
    }

    public final void updateMoney() {
        // Re-reads the coins from the current user and formats them with a unit.
        this.moneyLabel.setText(ViewUtils.formatWithUnit(GameController.currentUser.getCoins()));
    }

    public final void setAvatarCats(Array<AvatarCat> cats) {
        if (this.avatarPanel != null) {
            this.avatarPanel.setAvatarCats(cats);
        }
    }

    @Override
    public final void onDispose() {
        // After the base cleanup, the picture, name and coins are reset to placeholders, so a
        // later session does not briefly show the previous user's data.
        super.onDispose();
        if (this.profileView != null) {
            this.profileView.setRegion(ItemImageLoader.getFallbackRegion());
        }
        if (this.nameLabel != null) {
            this.nameLabel.setText("");
        }
        if (this.moneyLabel != null) {
            this.moneyLabel.setText("0 Win");
        }
    }

    public final void setAvatars(Array<Avatar> avatars) {
        if (this.avatarPanel != null) {
            this.avatarPanel.setAvatars(avatars);
        }
    }

    @Override
    public final String getScreenName() {
        return "SCREEN_MAIN_MENU";
    }

    @Override
    public final void onBack() {
        // Back from the main menu leads to the login prompt, and the click is logged under this
        // screen's name.
        GameController.showLoginPrompt();
        AnalyticsLogger.logEvent("SCREEN_MAIN_MENU", "Click", "Button Logout");
    }

    @Override
    public final void show() {
        // Closes both drop-downs and the keyboard each time the screen is shown. The title takes
        // the current server name, is widened by seven `padding` units, and is centred on the
        // screen. The server list is snapped to its closed position with its actions cleared, so
        // `hideAvatarList` finds no slide in progress.
        super.show();
        this.menuOpen = false;
        this.titleButton.setText(GlobalService.getCurrentResponse().name);
        this.titleButton.left();
        this.titleButton.setWidth(this.titleButton.getPrefWidth() + (padding * 7));
        this.titleButton.setX((getWidth() / 2.0f) - (this.titleButton.getWidth() / 2.0f));
        if (this.avatarScroll != null) {
            this.avatarScroll.setPosition((getWidth() / 2.0f) - (this.avatarScroll.getWidth() / 2.0f), this.header.getY());
            this.avatarScroll.clearActions();
        }
        this.moneyLabel.setText(ViewUtils.formatWithUnit(GameController.currentUser.getCoins()));
        hideAvatarList();
        hideMenu();
        hideKeyboard();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Picks the profile picture source by login type: the two social login types load a remote
        // picture with a callback, and any other type builds the picture from the user's nickname,
        // rank and coin value. The server list is closed again afterwards.
        if (GameController.loginType == AccountType.facebook) {
            this.profileView.setRegion(ItemImageLoader.getSocialRegion("me", new BannerTextureCallback(this)));
        } else if (GameController.loginType == AccountType.google) {
            this.profileView.setRegion(ItemImageLoader.loadRegion(GoogleSocialHelper.getPictureUrl(), new IconTextureCallback(this)));
        } else {
            this.profileView.load(GameController.currentUser.nickname, GameController.currentUser.rank, GameController.currentUser.coinsValue);
        }
        this.nameLabel.setText(GameController.currentUser.nickname);
        this.moneyLabel.setText(ViewUtils.formatWithUnit(GameController.currentUser.getCoins()));
        hideAvatarList();
    }

    @Override
    protected final void playMusic() {
        // Plays the game-selection music track each time the base class asks this screen for
        // music.
        GameController.playAudio(MusicManager.MusicTrack.MUSIC_CHON_GAME, -1, null);
    }
}
