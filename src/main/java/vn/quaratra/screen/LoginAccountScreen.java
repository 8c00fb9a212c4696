/*
 * Account login dialog with nick and password fields, a server picker, a remember-me checkbox,
 * help and terms links, and below them a scrollable grid of apps and categories fetched from the
 * more-game URL. The constructor creates the widgets once. onOrientationChanged clears and
 * rebuilds every table and then fills the grid, using the landscape or portrait layout, from the
 * shared categories field. show starts the category fetch, and setCategories stores the result and
 * rebuilds the grid. loginToServer copies the trimmed input into the static nickName and password,
 * registers loginListener with GlobalService and requests server info; saveLoginInfo later saves
 * or clears credentials based on the login type and the checkbox.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import vn.me.engine.ui.ActorUtils;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import vn.quaratra.client.ItemImageLoader;
import vn.quaratra.client.PreferencesManager;
import vn.quaratra.dialog.Dialogs;
import vn.quaratra.models.AccountType;
import vn.quaratra.models.AppList;
import vn.quaratra.models.AppOrCategory;
import vn.quaratra.models.CategoryList;
import vn.quaratra.network.GlobalService;
import vn.quaratra.ui.widget.SelectBoxEx;
import vn.quaratra.ui.widget.SpinningImage;
import vn.me.engine.net.ServerAddress;
import vn.me.engine.platform.Platform;
import vn.me.engine.ui.AbstractScreen;
import vn.me.engine.ui.InputTextField;
import vn.me.engine.ui.Language;
import vn.me.engine.ui.ValueCallback;
import vn.me.engine.util.Log2;
import vn.me.engine.util.NetworkType;
import vn.lanbevan.iwin.GameController;
import vn.lanbevan.iwin.IWinGame;
import vn.lanbevan.iwin.ScreenTransition;

public final class LoginAccountScreen extends AbstractTopDialog {
    /**
     * Static so that LoginCallback and the static saveLoginInfo can read it; loginToServer writes
     * it lowercased and trimmed, even when validation then stops the login.
     */
    public static String nickName = "";

    /**
     * Trimmed but not lowercased; it is written only when the nick is non-empty.
     */
    public static String password = "";
    /**
     * Set as GlobalService.pendingScreen immediately before each server-info request in
     * loginToServer.
     */
    public final ValueCallback loginListener;
    /**
     * Package-private so that FocusNickAction can focus it.
     */
    InputTextField nickField;
    /**
     * Read from outside this instance by saveLoginInfo through screenManager.loginAccountScreen.
     */
    CheckBox rememberCheck;
    InputTextField passField;
    /**
     * Null until a fetch returns usable data; show requests data only while this is null, and both
     * grid builders return early on null.
     */
    CategoryList categories;
    private Label nickLabel;
    private Label passLabel;
    private Label serverLabel;
    private SelectBoxEx serverList;
    /**
     * Despite its name, this is used only as the nextButton click handler, not on either field.
     */
    private ValueCallback nickEnterListener;
    /**
     * Shared submit handler of both the nick field and the password field.
     */
    private ValueCallback passEnterListener;
    private TextButton nextButton;
    private TextButton forgotButton;
    private Table formTable;
    private Table nickRow;
    private Table passRow;
    private Table buttonRow;
    private Table serverRow;
    private Table contentTable;
    private ScrollPane contentScroll;
    private Table linkRow;
    private Label hintLabel;
    private TextButton removeButton;
    private Label linkLabel;
    private Label descriptionLabel;
    private Table descriptionTable;
    private ScrollPane gameScroll;

    /**
     * Creates and styles every widget but adds only contentScroll to contentGroup; the tables are
     * filled later in onOrientationChanged.
     */
    public LoginAccountScreen(IWinGame game) {
        super(game, LocalizedStrings.getText(192), false);
        categories = null;

        loginListener = new LoginCallback(this);

        // Replaces the background drawable inherited from AbstractTopDialog.
        background = new TextureRegionDrawable(GameAssets.backgroundRegion);

        nickField = WidgetFactory.createInputField(Color.WHITE, 0, LocalizedStrings.getText(210), "", GameAssets.regularFont);
        nickField.getStyle().fontColor = Color.BLACK;
        nickField.setName("txtnick");

        passField = WidgetFactory.createInputField(Color.WHITE, 2, LocalizedStrings.getText(268), "", GameAssets.regularFont);
        passField.getStyle().fontColor = Color.BLACK;
        passField.setName("txtpass");

        nickLabel = WidgetFactory.createBackgroundLabel((Drawable) null, GameAssets.regularFont, Color.BLACK, LocalizedStrings.getText(210));
        // 8 and 1 are libGDX Align.left and Align.center, used for label alignment and line
        // alignment.
        nickLabel.setAlignment(8, 1);
        nickLabel.setName("nick");

        passLabel = WidgetFactory.createBackgroundLabel((Drawable) null, GameAssets.regularFont, Color.BLACK, LocalizedStrings.getText(268));
        passLabel.setAlignment(8, 1);
        passLabel.setName("pass");

        serverLabel = WidgetFactory.createBackgroundLabel((Drawable) null, GameAssets.regularFont, Color.BLACK, LocalizedStrings.getText(316));
        serverLabel.setAlignment(8, 1);
        serverLabel.setName("Server");

        final SelectBoxEx.SelectBoxExStyle selectStyle = new SelectBoxEx.SelectBoxExStyle(GameAssets.skin);
        selectStyle.background = new NinePatchDrawable(GameAssets.boxPatch);
        selectStyle.scrollStyle.background = new NinePatchDrawable(GameAssets.scrollPatch);
        selectStyle.listStyle.selection = new NinePatchDrawable(GameAssets.selectionPatch);
        selectStyle.backgroundOpen = new NinePatchDrawable(GameAssets.iconPatch);
        selectStyle.font = GameAssets.regularFont;
        selectStyle.fontColor = Color.DARK_GRAY;
        selectStyle.minItemHeight = ScreenLayout.innerSize;

        // The entries follow the order of the fallback server list, which lets applySelectedServer
        // map the selected index straight back to a ServerAddress.
        serverList = new SelectBoxEx(getServerNames(), selectStyle, null);

        final CheckBox.CheckBoxStyle style = new CheckBox.CheckBoxStyle();
        style.checkboxOn = new TextureRegionDrawable(GameAssets.checkedIcon);
        style.checkboxOff = new TextureRegionDrawable(GameAssets.uncheckedIcon);
        style.fontColor = Color.DARK_GRAY;
        style.font = GameAssets.regularFont;

        rememberCheck = new CheckBox(LocalizedStrings.getText(742), style);
        rememberCheck.setName("check");
        final Cell<?> labelCell = rememberCheck.getCell(rememberCheck.getLabel());
        // Smaller gap between the box and its text on short layouts: 10 when designHeight is 320
        // or less, otherwise 20.
        labelCell.space((designHeight <= 320) ? 10 : 20);

        // The extra click listener is attached only when running on desktop.
        if ((Gdx.app.getType() == Application.ApplicationType.Desktop) && (Gdx.app.getType() != Application.ApplicationType.WebGL)) {
            rememberCheck.addListener(new CheckedClickListener(this));
        }
        // Remember-me starts checked on every platform except desktop, where it starts unchecked.
        rememberCheck.setChecked(Gdx.app.getType() != Application.ApplicationType.Desktop);

        rememberCheck.invalidate();

        nickEnterListener = new RefreshCallback(this);

        passEnterListener =  new FocusCycleCallback(this);

        // Both fields submit through the same callback; nickEnterListener is left for nextButton.
        nickField.submitListener = passEnterListener;
        passField.submitListener = passEnterListener;

        nextButton = WidgetFactory.createTextButton(new NinePatchDrawable(GameAssets.buttonPatch), GameAssets.regularFont, Color.WHITE, LocalizedStrings.getText(192), nickEnterListener);
        nextButton.setName("btnNext");

        forgotButton = WidgetFactory.createColoredTextButton(LocalizedStrings.getText(121) + " ???", GameAssets.regularFont, Color.DARK_GRAY, ScreenLayout.errorRed, new ShowHelpCallback(this));

        final NinePatchDrawable rowBackground = new NinePatchDrawable(GameAssets.rowPatch);

        formTable = new Table();

        nickRow = new Table(GameAssets.skin);
        nickRow.setBackground(rowBackground);

        passRow = new Table(GameAssets.skin);
        passRow.setBackground(rowBackground);

        buttonRow = new Table(GameAssets.skin);
        buttonRow.setBackground(new TextureRegionDrawable(GameAssets.headerRegion));

        serverRow = new Table(GameAssets.skin);
        serverRow.setBackground(rowBackground);

        contentTable = new Table();

        contentScroll = new ScrollPane(contentTable);
        contentScroll.setScrollingDisabled(true, false);

        // The button is at least sideWidth wide, matches the close button's height, and sits at
        // the right edge of the header, inset by padding, at the close button's y.
        nextButton.setSize(Math.max(sideWidth, nextButton.getWidth()), closeButton.getHeight());
        nextButton.setPosition(header.getWidth() - (padding + nextButton.getWidth()), closeButton.getY());
        header.addActor(nextButton);

        linkRow = new Table();
        hintLabel = WidgetFactory.createBackgroundLabel((Drawable) null, GameAssets.regularFont, ScreenLayout.textDark, LocalizedStrings.getText(931));
        removeButton = WidgetFactory.createColoredTextButton(LocalizedStrings.getText(932), GameAssets.regularFont, Color.RED, new Color(1f, 0f, 0f, 0.5f), new OpenTermsCallback(this));
        linkLabel = WidgetFactory.createBackgroundLabel((Drawable) null, GameAssets.regularFont, ScreenLayout.textDark, LocalizedStrings.getText(933));

        descriptionLabel = WidgetFactory.createLabel(GameAssets.regularFont, ScreenLayout.textDark, "", 8);
        descriptionTable = new Table();
        descriptionTable.setBackground(new NinePatchDrawable(GameAssets.descriptionPatch));
        descriptionTable.pad(ScreenLayout.padding / 2, ScreenLayout.padding, ScreenLayout.padding / 2, ScreenLayout.padding);
        descriptionTable.add(descriptionLabel).fill().expand();
        // Tall enough for one text line plus padding, using the larger of cap height and line
        // height.
        descriptionTable.setHeight(Math.max(GameAssets.regularFont.getCapHeight(), GameAssets.regularFont.getLineHeight()) + ScreenLayout.padding);

        final Group gameGroup = new Group();
        gameScroll = new ScrollPane(gameGroup);
        // Starts with horizontal scrolling only, as in landscape; populatePortraitGrid switches it
        // to vertical scrolling.
        gameScroll.setScrollingDisabled(false, true);
        gameScroll.addListener(new StopTouchListener(this));

        // Only the outer scroll pane is attached here; its table stays empty until
        // onOrientationChanged runs.
        contentGroup.addActor(contentScroll);
    }

    /**
     * Builds one form row: a label with a fixed width, a padded ":" label, then the field, which
     * expands to fill the rest at the given height. The server row repeats these steps inline
     * because its field is a SelectBoxEx.
     */
    public static void addFormRow(final float pad, final float labelSize, final float fieldSize, final Table t, final Label label, final InputTextField field) {
        t.pad(pad);
        t.left();
        t.defaults().left();

        t.add(label).width(labelSize);

        t.add(WidgetFactory.createBackgroundLabel((Drawable) null, label.getStyle().font, label.getStyle().fontColor, ":")).padLeft(pad).padRight(pad);

        t.add(field).expandX().fillX().height(fieldSize);
    }

    /**
     * Shows or hides a spinner over the grid area. The SpinningImage is created on first use and
     * reused for every later call.
     */
    private void setLoadingVisible(final boolean visible) {
        if (mask == null) {
            this.mask = new SpinningImage();
        }
        if (visible) {
            // Converts a point derived from contentTable's position into stage coordinates to use
            // as the anchor for placing the spinner.
            Vector2 loc = contentTable.localToStageCoordinates(
                contentTable.localToParentCoordinates(
                    new Vector2(-contentTable.getX(), -contentTable.getY())
                )
            );
            // Centred horizontally over contentTable, and vertically within the height left after
            // formTable's preferred height; for example, a 400-high table, a 250 form and a 50
            // spinner give a y offset of 50.
            this.mask.setPosition(loc.x + (contentTable.getWidth() - this.mask.getWidth()) / 2f, loc.y + (contentTable.getHeight() - formTable.getPrefHeight() - this.mask.getHeight()) / 2f);
            this.addActor(this.mask);
        } else {
            // remove() detaches the spinner without discarding it, so the next show call reuses
            // the same actor.
            this.mask.remove();
        }
    }

    /**
     * Persists the login choice after a successful login. Facebook and Google logins replace any
     * stored data with the login method and the current server. Other logins save the nick and
     * password when the checkbox is checked; an unchecked box clears the login data and the
     * auto-join game. With no screen or checkbox available, the credentials are saved.
     */
    public static void saveLoginInfo() {
        final PreferencesManager pref = IWinGame.getSettings();
        if (GameController.loginType == AccountType.facebook) {
            Log2.logInfo("onLoginSucceed Facebook", "Lưu thông tin đăng nhập");
            pref.clearLoginData();
            pref.saveLoginMethod(AccountType.facebook, GlobalService.getCurrentResponse());
        } else if (GameController.loginType == AccountType.google) {
            Log2.logInfo("onLoginSucceed Google", "Lưu thông tin đăng nhập");
            pref.clearLoginData();
            pref.saveLoginMethod(AccountType.google, GlobalService.getCurrentResponse());
        } else if ((GameController.screenManager.loginAccountScreen != null) && (GameController.screenManager.loginAccountScreen.rememberCheck != null)) {
            if (GameController.screenManager.loginAccountScreen.rememberCheck.isChecked()) {
                Log2.logInfo("onLoginSucceed iWin", "Lưu thông tin đăng nhập");
                pref.saveLoginData(nickName, password, GlobalService.getCurrentResponse());
            } else {
                Log2.logInfo("onLoginSucceed", "Xóa thông tin đăng nhập");
                pref.clearLoginData();
                pref.clearAutoJoinGame();
            }
        } else {
            Log2.logInfo("onLoginSucceed iWin", "Lưu thông tin đăng nhập");
            pref.saveLoginData(nickName, password, GlobalService.getCurrentResponse());
        }
    }

    /**
     * Returns the fallback server names in list order; an empty fallback list gives an empty
     * array.
     */
    private static String[] getServerNames() {
        final String[] tmpServer = new String[GlobalService.getFallbackServers().size];
        for (int i = 0; i < tmpServer.length; i++) {
            tmpServer[i] = ((ServerAddress) GlobalService.getFallbackServers().get(i)).name;
        }
        return tmpServer;
    }

    /**
     * Lays out all entries as one horizontal row of square buttons of side h1, centred when they
     * fit within the screen width, and scrollable sideways when they do not.
     */
    private void populateLandscapeGrid() {
        if ((categories == null) || (categories.cat == null)) {
            return;
        }
        final int pad = ScreenLayout.padding;
        final Group group = (Group) gameScroll.getWidget();
        // Old buttons are removed so that repeated calls, on orientation or data changes, do not
        // stack duplicates.
        group.clearChildren();
        gameScroll.setScrollingDisabled(false, true);

        final TextureRegionDrawable placeholderDrawable = new TextureRegionDrawable(GameAssets.placeholderRegion);

        final float formHeight = formTable.getHeight();
        final float descHeight = descriptionTable.getHeight();

        // The space left below the header, the form and the description, clamped next to at least
        // 60 and at most two item sizes. For example, 480 - 60 - 250 - 30 = 140, which is kept
        // when itemSize is 100.
        float h1 = AbstractScreen.designHeight - header.getHeight() - formHeight - descHeight;
        h1 = Math.min(ScreenLayout.itemSize*2, Math.max(h1, 60));

        // Sizes the scroll pane's cell only once onOrientationChanged has added gameScroll to
        // contentTable.
        if (contentTable.getCell(gameScroll) != null) {
            contentTable.getCell(gameScroll).height(h1);
        }

        // The icon side leaves room inside the square for padding on both sides and one line of
        // title text; for example, h1 140, pad 10 and a line height of 20 give 99.
        final float placeholderSize = h1 - 2 * pad - Math.max(GameAssets.regularFont.getLineHeight(), GameAssets.regularFont.getCapHeight()) - 1;

        placeholderDrawable.setMinWidth(placeholderSize);
        placeholderDrawable.setMinHeight(placeholderSize);

        final int len = categories.cat.size;
        if (len > 0) {
            // The description shows only the first category's title, even when several categories
            // contribute buttons.
            descriptionLabel.setText(categories.cat.get(0).title);
        } else {
            descriptionLabel.setText("");
        }

        // Counts every slot in each non-null list, null entries included; this count sets the
        // group width and the centring offset.
        int length = 0;
        for (int i = 0; i < len; i++) {
            final AppList appList = categories.cat.get(i);
            if (appList == null || (appList != null && appList.list == null)) {
                continue;
            }
            final int tmpLen = appList.list.size;
            if (tmpLen > 0) {
                for (int j = 0; j < tmpLen; j++) {
                    length++;
                }
            }
        }

        // Left offset that centres the row; for example, width 800, h1 140 and 3 items give (800 -
        // 420) / 2 = 190, and an overflowing row gives 0.
        int shiftValue = Math.max(0, (int) ((getWidth() - h1*length)/2));

        // At least the screen width, so the pane scrolls only when the row is wider than the
        // screen.
        group.setWidth(Math.max(getWidth(), h1*length));
        int index = 0;
        for (int i = 0; i < len; i++) {
            final AppList appList = categories.cat.get(i);
            if (appList == null || (appList != null && appList.list == null)) {
                continue;
            } else {
                final int tmpLen = appList.list.size;
                if (tmpLen > 0) {
                    for (int j = 0; j < tmpLen; j++) {
                        if (appList.list.get(j) != null) {
                            final AppOrCategory tmp = appList.list.get(j);
                            // Check for title
                            final int numVisibleCharacters = tmp.title.length();
                            // When visibleGlyphs returns an end before the title's length, the
                            // title is cut there and "..." is appended; a null title throws at the
                            // length call above.
                            int end = ActorUtils.visibleGlyphs(GameAssets.regularFont, tmp.title, 0, numVisibleCharacters, placeholderSize);
                            String title = end < numVisibleCharacters ? (tmp.title.substring(0, end) + "...") : tmp.title;
                            final ImageTextButton iconButton = WidgetFactory.createImageTextButtonWithIcon(
                                GameAssets.buttonImage, GameAssets.buttonImage, placeholderDrawable.getRegion(),
                                title, GameAssets.regularFont, ScreenLayout.textGray,
                                new AppOrCategoryClickListener(this, tmp));
                            iconButton.getImageCell().size(placeholderSize);
                            final TextureRegionDrawable iconDrawable = (TextureRegionDrawable) iconButton.getImage().getDrawable();
                            // The region returned now is shown immediately; IconLoadListener swaps
                            // in the real image if it arrives later as a TextureRegion.
                            iconDrawable.setRegion(ItemImageLoader.loadRegion(tmp.img, new IconLoadListener(this, iconButton)));
                            iconButton.setSize(h1, h1);
                            iconButton.invalidate();
                            // index counts only placed buttons, so null entries leave no gap in
                            // the row.
                            iconButton.setX(shiftValue + index * h1);
                            index++;
                            group.addActor(iconButton);
                        }
                    }
                }
            }
        }
        // Lays out the table so the new cell height takes effect, then marks it for another layout
        // pass.
        contentTable.layout();
        contentTable.invalidate();
    }

    /**
     * Lays out all entries in a four-column grid of square cells, filled left to right and top to
     * bottom, with vertical scrolling when there are more rows than fit.
     */
    private void populatePortraitGrid() {
        if ((categories == null) || (categories.cat == null)) {
            return;
        }
        final int pad = ScreenLayout.padding;
        final Group group = (Group) gameScroll.getWidget();
        group.clearChildren();
        gameScroll.setScrollingDisabled(true, false);

        // Each cell is a quarter of the table width; for example, 480 gives 120.
        final float cellSize = (contentTable.getWidth() / 4);
        final TextureRegionDrawable placeholderDrawable = new TextureRegionDrawable(GameAssets.placeholderRegion);

        final float placeholderSize = cellSize - 2 * pad - Math.max(GameAssets.regularFont.getLineHeight(), GameAssets.regularFont.getCapHeight()) - 1;
        placeholderDrawable.setMinWidth(placeholderSize);
        placeholderDrawable.setMinHeight(placeholderSize);

        final int len = categories.cat.size;
        if (len > 0) {
            descriptionLabel.setText(categories.cat.get(0).title);
        } else {
            descriptionLabel.setText("");
        }

        int length = 0;
        for (int i = 0; i < len; i++) {
            final AppList appList = categories.cat.get(i);
            if (appList == null || (appList != null && appList.list == null)) {
                continue;
            }
            final int tmpLen = appList.list.size;
            if (tmpLen > 0) {
                for (int j = 0; j < tmpLen; j++) {
                    length++;
                }
            }
        }

        // Unlike the landscape version, this remaining height is not clamped.
        float h1 = AbstractScreen.designHeight - header.getHeight() - formTable.getHeight() - descriptionTable.getHeight();
        contentTable.getCell(gameScroll).height(h1);
        gameScroll.setY(h1);

        // Rows are length / 4 rounded up, so 10 entries at a cell size of 120 need 3 rows and 360
        // high, or h1 if that is taller, so a short grid still fills the pane.
        group.setHeight(Math.max((((length % 4 != 0) ? ((int) length/4) + 1 : ((int) length/4)) * cellSize), h1));

        int index = 0, row = 0;
        for (int i = 0; i < len; i++) {
            final AppList appList = categories.cat.get(i);
            if (appList == null || (appList != null && appList.list == null)) {
                continue;
            } else {
                final int tmpLen = appList.list.size;
                if (tmpLen > 0) {
                    for (int j = 0; j < tmpLen; j++) {
                        if (appList.list.get(j) != null) {
                            final AppOrCategory tmp = appList.list.get(j);
                            // Check for title
                            final int numVisibleCharacters = tmp.title.length();
                            int end = ActorUtils.visibleGlyphs(GameAssets.regularFont, tmp.title, 0, numVisibleCharacters, placeholderSize);
                            String title = end < numVisibleCharacters ? (tmp.title.substring(0, end) + "...") : tmp.title;
                            final ImageTextButton iconButton = WidgetFactory.createImageTextButtonWithIcon(
                                GameAssets.buttonImage, GameAssets.buttonImage, placeholderDrawable.getRegion(),
                                title, GameAssets.regularFont, ScreenLayout.textGray,
                                new AppOrCategoryGridClickListener(this, tmp));
                            iconButton.getImageCell().size(placeholderSize);
                            final TextureRegionDrawable iconDrawable = (TextureRegionDrawable) iconButton.getImage().getDrawable();
                            // The region returned now is shown at once; TextureUpdateCallback
                            // receives the image when it finishes loading.
                            iconDrawable.setRegion(ItemImageLoader.loadRegion(tmp.img, new TextureUpdateCallback(this, iconButton)));
                            iconButton.setSize(cellSize, cellSize);
                            iconButton.invalidate();
                            iconButton.setX(index * cellSize);
                            // Y is measured from the bottom in scene2d, so row 0 is placed at the
                            // top of the group.
                            iconButton.setY(group.getHeight() - (row+1)*cellSize);
                            group.addActor(iconButton);
                            index++;
                            // After every fourth button, the column resets and the next row
                            // starts.
                            if (index % 4 == 0 && index >= 4) {
                                index = 0;
                                row++;
                            }
                        }
                    }
                }
            }
        }
        contentTable.layout();
        contentTable.invalidate();
    }

    @Override
    public final String getScreenName() {
        return "SCREEN_LOGIN_ACCOUNT";
    }

    /**
     * After a one-second delay, focuses the first empty field, the nick before the password, and
     * opens the keyboard; whitespace-only text counts as empty.
     */
    public final void showKeyboardForEmptyField() {
        // Pending actions on both fields are cleared first, so repeated calls never stack several
        // delayed focus changes.
        nickField.clearActions();
        passField.clearActions();
        if (nickField.getText().trim().length() == 0) {
            Gdx.app.log("doCheckShowKeyBoard", "txtNick");
            nickField.addAction(Actions.delay(1.0f, new FocusNickAction(this)));
        } else if (passField.getText().trim().length() == 0) {
            Gdx.app.log("doCheckShowKeyBoard", "txtPass");
            passField.addAction(Actions.delay(1.0f, new FocusPassAction(this)));
        }
    }

    /**
     * Logs in to the picked fallback server, or to GlobalService's current server when the
     * selection index is out of range, such as -1 with nothing selected.
     */
    public final void applySelectedServer() {
        final int index = serverList.getSelectedIndex();
        final ServerAddress target;
        if ((index >= 0) && (index < GlobalService.getFallbackServers().size)) {
            target = (ServerAddress) GlobalService.getFallbackServers().get(index);
        } else {
            target = GlobalService.getCurrentResponse();
        }
        loginToServer(target);
    }

    /**
     * The spinner is always hidden, but only a non-null list with a non-null cat replaces
     * categories and rebuilds the grid for the current orientation. Otherwise the old data stays,
     * and a null categories field makes the next show fetch again.
     */
    public final void setCategories(CategoryList tmp) {
        this.setLoadingVisible(false);
        if ((tmp != null) && (tmp.cat != null)) {
            categories = tmp;
            if (getOrientation() == ScreenOrientation.SCREEN_ORIENTATION_LANDSCAPE) {
                populateLandscapeGrid();
            } else {
                populatePortraitGrid();
            }
        }
    }

    public final void loginToServer(ServerAddress info) {
        boolean doLogin = false;

        // The nick is stored lowercased and trimmed before it is validated, so the static field
        // changes even if the login goes no further.
        nickName = nickField.getText().toLowerCase().trim();
        if (nickName.length() == 0) {
            setKeyboardFocus(nickField);
            nickField.showKeyboard();
        } else {
            password = passField.getText().trim();
            // A blank password focuses the password field instead of logging in; the nick has
            // already passed at this point.
            if (password.length() == 0) {
                setKeyboardFocus(passField);
                passField.showKeyboard();
            } else {
                // Login process
                doLogin = true;
            }
        }

        if (doLogin) {
            // The keyboard is hidden only once both fields are filled in.
            hideKeyboard();
            // With no network, a dialog is shown and no server request is made.
            if (Platform.instance.getNetworkType() == NetworkType.none) {
                Dialogs.showOptionDialog(LocalizedStrings.getText(674), new LogoutCallback(this), null, true);
            } else {
                // loginListener must be registered before requestServerInfo, which is the next
                // step of this login.
                GlobalService.pendingScreen = loginListener;
                Dialogs.showPersistentNotice(LocalizedStrings.getText(55), true);
                GlobalService.requestServerInfo(info);
                GameController.currentUser.setNickname(nickName);
            }
        }
    }

    @Override
    protected final void onOrientationChanged(final ScreenOrientation orientation) {
        super.onOrientationChanged(orientation);
        // The close button and next button share one width: the larger of their preferred widths,
        // but at least topBarHeight.
        int len = (int) Math.max(closeButton.getPrefWidth(), nextButton.getPrefWidth());
        closeButton.setSize(Math.max(ScreenLayout.topBarHeight, len), header.getHeight() - padding*2);
        closeButton.invalidate();

        nextButton.setSize(Math.max(ScreenLayout.topBarHeight, len), closeButton.getHeight());
        nextButton.setPosition(header.getWidth() - (padding + nextButton.getWidth()), closeButton.getY());
        nextButton.invalidate();

        final float designWidth = AbstractScreen.designWidth;
        final float designHeight = AbstractScreen.designHeight;

        backgroundImage.setSize(designWidth, designHeight);
        contentGroup.setSize(designWidth, designHeight - header.getHeight());
        contentScroll.setSize(contentGroup.getWidth(), contentGroup.getHeight());
        // contentTable takes the scroll pane's width, which the cell defaults below copy, so this
        // has to happen before the table is rebuilt.
        contentTable.setWidth(contentScroll.getWidth());

        final float pad = ScreenLayout.padding;
        // The label column is as wide as the widest of a fixed sample string and the nick and
        // password labels, so the colons and fields line up across rows.
        final float dw = Math.max(new GlyphLayout(nickLabel.getStyle().font, "Ten dang nhap").width, Math.max(passLabel.getWidth(), nickLabel.getWidth()));
        final float rowHeight = ScreenLayout.smallSize;
        // Rows are cleared before rebuilding because this method runs on every orientation change.
        nickRow.clearChildren();
        passRow.clearChildren();
        serverRow.clearChildren();

        addFormRow(pad, dw, rowHeight, nickRow, nickLabel, nickField);
        addFormRow(pad, dw, rowHeight, passRow, passLabel, passField);
        {
            final Table t = serverRow;
            final Label label = serverLabel;
            final SelectBoxEx field = serverList;
            t.pad(pad);
            t.left();
            t.defaults().left();

            t.add(label).width(dw);

            t.add(WidgetFactory.createBackgroundLabel((Drawable) null, label.getStyle().font, label.getStyle().fontColor, ":")).padLeft(pad).padRight(pad);

            t.add(field).expandX().fillX().height(rowHeight);
        }

        formTable.clearChildren();
        // Each form row is rowHeight tall plus pad.
        formTable.defaults().expandX().fillX().height(rowHeight + pad);
        formTable.add(nickRow);
        formTable.row();
        formTable.add(passRow).spaceTop(1);
        formTable.row();
        formTable.add(serverRow);
        formTable.row();

        linkRow.clearChildren();
        linkRow.add(hintLabel);
        linkRow.add(removeButton);
        linkRow.add(linkLabel);

        buttonRow.clearChildren();
        buttonRow.padBottom(pad).padTop(pad);

        buttonRow.add(linkRow).colspan(3).padBottom(pad);
        buttonRow.row();
        buttonRow.add(rememberCheck);
        buttonRow.add(WidgetFactory.createBackgroundLabel((Drawable) null, GameAssets.regularFont, ScreenLayout.textDark, "|")).spaceLeft(pad *2).spaceRight(pad *2);
        buttonRow.add(forgotButton);

        // The button row holds two lines, the link row and the checkbox row, so it is given 4 *
        // pad + rowHeight.
        formTable.add(buttonRow).height(4 * pad + rowHeight);

        contentTable.clearChildren();
        contentTable.top();
        contentTable.defaults().width(contentTable.getWidth());
        contentTable.add(formTable);
        contentTable.row();
        // The description keeps the one-line height set in the constructor.
        contentTable.add(descriptionTable).height(descriptionTable.getHeight());
        contentTable.row();
        contentTable.add(gameScroll);
        // Laying out here updates formTable's and descriptionTable's heights, which the grid
        // builders below subtract to size the grid.
        contentTable.layout();
        contentScroll.layout();

        if (orientation == ScreenOrientation.SCREEN_ORIENTATION_LANDSCAPE) {
            populateLandscapeGrid();
        } else {
            populatePortraitGrid();
        }
    }

    @Override
    public final void onLanguageChanged(final Language newLang) {
        super.onLanguageChanged(newLang);

        // Every text is re-read from LocalizedStrings, with the same ids the constructor uses.
        setTitle(LocalizedStrings.getText(192));

        nickField.setMessageText(LocalizedStrings.getText(210));
        passField.setMessageText(LocalizedStrings.getText(268));

        nickLabel.setText(LocalizedStrings.getText(210));
        passLabel.setText(LocalizedStrings.getText(268));

        rememberCheck.setText(LocalizedStrings.getText(742));
        nextButton.setText(LocalizedStrings.getText(192));
        forgotButton.setText(LocalizedStrings.getText(121) + " ???");
        serverLabel.setText(LocalizedStrings.getText(316));
        hintLabel.setText(LocalizedStrings.getText(931));
        removeButton.setText(LocalizedStrings.getText(932));
        linkLabel.setText(LocalizedStrings.getText(933));

        // The buttons are resized the same way as in onOrientationChanged, because the new texts
        // may change their preferred widths.
        final int len = (int) Math.max(closeButton.getPrefWidth(), nextButton.getPrefWidth());
        closeButton.setSize(Math.max(ScreenLayout.topBarHeight, len), header.getHeight() - padding*2);
        closeButton.invalidate();

        nextButton.setSize(Math.max(ScreenLayout.topBarHeight, len), closeButton.getHeight());
        nextButton.setPosition(header.getWidth() - (padding + nextButton.getWidth()), closeButton.getY());
        nextButton.invalidate();
    }

    public final void showErrorMessage(final String s) {
        Dialogs.clearAllDialogs();
        // Text 105 becomes the title of the info row, and s its message.
        setInfoRow(LocalizedStrings.getText(105), s, false);
    }

    /**
     * Sets the fields and the checkbox directly; no trimming or validation happens until
     * loginToServer.
     */
    public final void fillFields(final String nick, final String pass, final boolean remember) {
        nickField.setText(nick);
        passField.setText(pass);
        this.rememberCheck.setChecked(remember);
    }

    @Override
    public final void onBack() {
        // Running slide actions are stopped and the panel and content are snapped back to rest, so
        // the screen is not left offset when shown again.
        panel.clearActions();
        contentGroup.clearActions();
        panel.setY(header.getY());
        contentGroup.setY(0);
        GameController.screenManager.showLoginScreen(ScreenTransition.fromLeft);
    }

    @Override
    public final void show() {
        super.show();
        GameController.stopMusic();
        // The fetch runs only while no categories are held and a network is available; the spinner
        // stays visible until setCategories runs.
        if ((categories == null) && (Platform.instance.getNetworkType() != NetworkType.none)) {
            // Show loading icon...
            setLoadingVisible(true);

            Log2.logInfo("LoginAccountScreen", "Request more game.");
            GameController.fetchUrlThen(IWinGame.settings.getMoreGameUrl(), new CategoryListHandler(this));
        }
    }
}
