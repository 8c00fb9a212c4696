/*
 * Builds a top dialog with a scrollable, grouped grid of app entries above a bottom bar of four
 * icon buttons. The constructor lays out the bar, puts a badge on its first button and adds the
 * scroll pane. showLoading turns the scroll pane's highlight on. populateCategories turns it off
 * and refills the list with one header group per non-empty category, each holding a grid of
 * tappable items. onLanguageChanged reapplies the title, close-button and bar texts, and show
 * makes the badge visible only for a logged-in user.
 */
package vn.quaratra.screen;

import vn.me.engine.ui.ActorUtils;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import vn.quaratra.client.ItemImageLoader;
import vn.quaratra.models.AppList;
import vn.quaratra.models.AppOrCategory;
import vn.quaratra.models.CategoryList;
import vn.quaratra.ui.widget.FilterableList;
import vn.quaratra.ui.widget.FilterableList.ExpandableItem;
import vn.quaratra.ui.widget.GameItem;
import vn.me.engine.ui.AbstractScreen;
import vn.me.engine.ui.Language;
import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GameController;
import vn.lanbevan.iwin.IWinGame;

public final class MoreScreen extends AbstractTopDialog {
    private Table contentTable;
    /**
     * Always four buttons in bar order. onLanguageChanged relies on the same index-to-string
     * mapping as the constructor.
     */
    private ImageTextButton[] buttons;
    /**
     * A child of the first button; its visibility is set again on each show.
     */
    private Image badge;
    private FilterableList listView;
    private ScrollPane scrollPane;

    public MoreScreen(IWinGame game) {
        super(game, LocalizedStrings.getText(203));
        ValueCallback vcb = null;
        // The close button loses its image and shows text instead.
        closeButton.getStyle().imageUp = null;
        closeButton.setText(LocalizedStrings.getText(19));
        // invalidate makes getPrefWidth below reflect the new text.
        closeButton.invalidate();
        // The width is the larger of sideWidth and the text's preferred width, so a long label
        // widens the button.
        closeButton.setWidth(Math.max(sideWidth,
                closeButton.getPrefWidth()));
        buttons = new ImageTextButton[4];
        NinePatchDrawable background = new NinePatchDrawable(GameAssets.buttonBackgroundPatch);
        NinePatchDrawable highlight = new NinePatchDrawable(GameAssets.buttonHighlightPatch);
        String text = "";
        // Every icon cell gets at least the height of the taller of the info and close icons, so
        // icons of different heights line up.
        float iconHeight = Math.max(GameAssets.infoIcon.getRegionHeight(),
                GameAssets.closeButtonRegion.getRegionHeight());
        TextureAtlas.AtlasRegion region = null;
        // Index 0 requests info section 12, 1 opens the richest-top screen, 2 opens the shop and 3
        // closes this screen.
        for (int i = 0; i < buttons.length; i++) {
            switch (i) {
                case 0:
                    text = LocalizedStrings.getText(223);
                    region = GameAssets.infoIcon;
                    vcb = new ShowSection12Callback(this);
                    break;
                case 1:
                    text = LocalizedStrings.getText(525);
                    region = GameAssets.profileIcon;
                    vcb = new SetStateBCallback(this);
                    break;
                case 2:
                    text = LocalizedStrings.getText(330);
                    region = GameAssets.moneyIcon;
                    vcb = new SetStateDCallback(this);
                    break;
                case 3:
                    text = LocalizedStrings.getText(246);
                    region = GameAssets.closeButtonRegion;
                    vcb = new CloseScreenListener(this);
                    break;
                default:
                    break;
            }
            buttons[i] = WidgetFactory.createImageTextButtonWithIcon(background,
                    highlight,
                    region,
                    text,
                    GameAssets.labelFont,
                    ScreenLayout.textLight,
                    vcb);
            buttons[i].getImageCell().minHeight(iconHeight);
        }
        contentTable = new Table();
        // Negative left and top padding makes neighbouring button backgrounds overlap slightly.
        contentTable.defaults().expand().fill().padLeft(-2).padTop(-1);
        // The bar height is the larger of the highlight patch's minimum height and close icon
        // height + one font line + padding.
        contentTable.setSize(contentGroup.getWidth(), Math.max(highlight.getMinHeight(),
                GameAssets.closeButtonRegion.getRegionHeight() + GameAssets.labelFont.getLineHeight() + ScreenLayout.padding));
        // The four buttons share one row, in four equal columns, along the bottom of the screen.
        for (ImageTextButton button : buttons) contentTable.add(button);
        badge = new Image(GameAssets.badgeIcon);
        badge.setVisible(false);
        // As a child of the first button, the badge moves with that button.
        buttons[0].addActor(badge);
        this.background = new TextureRegionDrawable(GameAssets.backgroundRegion);
        listView = new FilterableList(false);
        scrollPane = new ScrollPane(listView);
        // Only vertical scrolling is allowed.
        scrollPane.setScrollingDisabled(true, false);
        // The list fills the space above the buttons.
        scrollPane.setBounds(0, contentTable.getHeight(), contentGroup.getWidth(), contentGroup.getHeight() - contentTable.getHeight());
        // Coordinates are relative to the first button. x is a quarter of the screen width, about
        // one column, minus the badge width and padding, which puts the badge near the button's
        // top right.
        badge.setPosition(getWidth() / 4 - badge.getWidth() - ScreenLayout.padding,
                contentTable.getHeight() - badge.getHeight() - ScreenLayout.padding);
        // The scroll pane is added before the bar, so the bar is drawn over it.
        contentGroup.addActor(scrollPane);
        contentGroup.addActor(contentTable);
    }

    public final void showLoading() {
        setHighlight(true, scrollPane);
    }

    public final void populateCategories(CategoryList categories) {
        // A null list only clears the highlight and keeps the existing items.
        setHighlight(false, scrollPane);
        if (categories != null) {
            final int padding = ScreenLayout.padding;
            TextureRegionDrawable placeholderIcon = new TextureRegionDrawable(GameAssets.iconPlaceholder);
            // Example: a screen 480 wide with designHeight 320 gets 4 columns, each 120 wide.
            final int cols = designHeight > 320 ? 6 : 4;
            float width = getWidth() / cols;
            // The icon leaves room for two paddings, one text line (the taller of line height and
            // cap height) and 1 pixel; with width 120, padding 5 and a 20-pixel line that gives
            // 120 − 10 − 20 − 1 = 89.
            float iconSize = width - padding * 2 - Math.max(GameAssets.labelFont.getLineHeight(), GameAssets.labelFont.getCapHeight()) - 1;
            placeholderIcon.setMinWidth(iconSize);
            placeholderIcon.setMinHeight(iconSize);
            // Clearing first keeps repeated calls from stacking duplicate groups.
            listView.clearItems();
            final int groupCount = categories.cat.size;
            TextureRegionDrawable itemBackground = new TextureRegionDrawable(GameAssets.itemBackground);
            for (int i = 0; i < groupCount; i++) {
                AppList group = categories.cat.get(i);
                // Null groups and empty groups get no header at all.
                if (group != null && group.list.size > 0) {
                    int itemCount = group.list.size;
                    Table table = new Table();
                    table.top();
                    table.defaults().center().expandX().fillX().padLeft(-1).padTop(-1);
                    ExpandableItem.Style itemStyle = new ExpandableItem.Style();
                    itemStyle.headerBackground = new NinePatchDrawable(GameAssets.headerPatch);
                    itemStyle.fontColor = ScreenLayout.textDark;
                    // Rows are rounded up: 7 items in 4 columns need 2 rows.
                    int rows = itemCount / cols;
                    if (itemCount % cols > 0)
                        rows++;
                    // The spacing equals the grid's total height, e.g. 2 rows × 120 = 240.
                    itemStyle.spacing = (int) (rows * width);
                    ExpandableItem item = new ExpandableItem(group.title, false, itemStyle);
                    item.disableToggle();

                    for (int k = 0; k < itemCount; k++) {
                        AppOrCategory info = group.list.get(k);
                        GameItem.ItemStyle iStyle = new GameItem.ItemStyle();
                        iStyle.labelStyle.font = GameAssets.labelFont;
                        iStyle.labelStyle.fontColor = ScreenLayout.textGray;
                        iStyle.background = itemBackground;
                        iStyle.icon = placeholderIcon;
                        String mTitle = info.title;
                        int limit = info.title.length();
                        // number of characters that fit in the cell; the rest is cut off with "..."
                        int jj = ActorUtils.visibleGlyphs(iStyle.labelStyle.font, info.title, 0, limit,
                                width - padding * 4);
                        GameItem btn = null;
                        btn = new GameItem(iStyle,
                                (byte) -1,
                                mTitle.substring(0, jj) + (jj < limit ? "..." : ""),
                                new OpenLinkListener(this, info));
                        btn.padLeft(padding).padRight(padding);
                        // The region returned now becomes the icon; a TextureDrawableCallback
                        // bound to this item is also passed to the loader.
                        TextureRegionDrawable drawable = new TextureRegionDrawable(ItemImageLoader.loadRegion(info.img, new TextureDrawableCallback(this, btn)));
                        btn.setIcon(drawable);
                        btn.resize(iconSize, iconSize);
                        // Each cell is width tall, making square cells, and a new row begins after
                        // the cell in column cols − 1.
                        if (table.add(btn).height(width).getColumn() == cols - 1)
                            table.row();
                    }
                    item.setCountVisible(false);
                    item.addChild(table);
                    listView.addItem(item);
                }
            }
            // Refreshed once, after every group has been added.
            listView.refresh();
        }
    }

    @Override
    protected final void onOrientationChanged(AbstractScreen.ScreenOrientation o) {
        AbstractScreen.ScreenOrientation landscape = AbstractScreen.ScreenOrientation.SCREEN_ORIENTATION_LANDSCAPE;
    }

    /**
     * Resets every text from the same string ids the constructor used; icons and callbacks are
     * kept.
     */
    @Override
    public final void onLanguageChanged(Language l) {
        super.onLanguageChanged(l);
        setTitle(LocalizedStrings.getText(203));
        closeButton.setText(LocalizedStrings.getText(19));
        // invalidate and the width rule repeat the constructor's steps so the new text fits.
        closeButton.invalidate();
        closeButton.setWidth(Math.max(sideWidth,
                closeButton.getPrefWidth()));
        String text = "";
        for (int i = 0; i < buttons.length; i++) {
            switch (i) {
                case 0:
                    text = LocalizedStrings.getText(223);
                    break;
                case 1:
                    text = LocalizedStrings.getText(525);
                    break;
                case 2:
                    text = LocalizedStrings.getText(330);
                    break;
                case 3:
                    text = LocalizedStrings.getText(246);
                    break;
                default:
                    break;
            }
            buttons[i].setText(text);
        }

    }

    @Override
    public final void hide() {
        super.hide();
    }

    @Override
    public final String getScreenName() {
        return "SCREEN_MORE";
    }

    @Override
    public final void show() {
        super.show();
        // The badge follows GameController.loggedIn each time the screen is shown.
        badge.setVisible(GameController.loggedIn);
    }
}
