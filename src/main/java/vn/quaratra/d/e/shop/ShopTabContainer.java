/*
 * Shows a shop panel that is either a scrolling menu of four rows or a paged item list for the
 * chosen row. selectTab swaps between the two groups by tab index: -1 shows the menu, 0 to 2 the
 * avatar lists with server categories 1 to 3, and 3 the item list. Each list tab resets its page
 * counter and requests page 0; responses arrive through loadItems or appendItems, which advance
 * the counter that ShopPageLoadListener sends for the next page. Purchases run from
 * ShopItemClickListener storing selectedItem to confirmPurchase or onPurchaseResult, which charge
 * that item's index to the current user.
 */
package vn.quaratra.d.e.shop;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Array;

import vn.quaratra.models.AccountType;
import vn.quaratra.models.NumberedItem;
import vn.quaratra.network.GlobalMessageHandler;
import vn.quaratra.network.GlobalService;
import vn.quaratra.screen.GameAssets;
import vn.quaratra.screen.LocalizedStrings;
import vn.quaratra.screen.ScreenLayout;
import vn.quaratra.screen.ViewUtils;
import vn.quaratra.screen.WidgetFactory;
import vn.quaratra.dialog.Dialogs;
import vn.quaratra.friends.list.RowCell;
import vn.quaratra.d.shop.ShopScreen;
import vn.quaratra.ui.widget.BackgroundGroup;
import vn.quaratra.ui.widget.ListView;
import vn.me.engine.util.Log2;
import vn.lanbevan.iwin.AnalyticsLogger;
import vn.lanbevan.iwin.GameController;

public final class ShopTabContainer extends Group {
    /**
     * Page counters for tabs 0, 1, 2 and 3 in that order; selectTab resets one to 0 and
     * updateItems adds one after each response, so it counts the pages received.
     */
    int avatarNamPage = 0;
    int avatarNuPage = 0;
    int avatarDocPage = 0;
    int itemPage = 0;
    /**
     * -1 while the menu shows, 0 to 3 while a list tab is open; the listeners, updateItems and
     * refreshLabels all branch on it.
     */
    int selectedTab = -1;
    /**
     * Last item picked in the list; the buy dialog callbacks and sendPurchase read it, and
     * changing tabs does not reset it.
     */
    NumberedItem selectedItem = null;
    private ShopScreen shopScreen;
    private Group tabButtonGroup;
    private Label titleLabel;
    private Label avatarNamLabel;
    private Label avatarNuLabel;
    private Label avatarDocLabel;
    private Label itemLabel;
    private BackgroundGroup itemPanel;
    private Label infoLabel;
    private ListView itemList;

    /**
     * Builds both views but attaches neither; selectTab(-1) attaches the menu and selectTab(0..3)
     * the item panel, so one of them has to run before anything is shown.
     */
    public ShopTabContainer(ShopScreen shopScreen, float width, float height) {
        this.shopScreen = shopScreen;
        setSize(width, height);

        tabButtonGroup = new Group();

        // title bar
        titleLabel = WidgetFactory.createBackgroundLabel(new NinePatchDrawable(GameAssets.headerPatch),
                GameAssets.smallFont, ScreenLayout.textDark, LocalizedStrings.getText(982) + " (4)");
        // The ' (4)' suffix of the title text is repeated in refreshLabels, so the two must change
        // together.
        titleLabel.setSize(getWidth(), ScreenLayout.innerSize);
        titleLabel.invalidate();
        titleLabel.layout();

        // scrolling list of tab rows
        VerticalGroup contentView = new VerticalGroup();
        ScrollPane scrollView = new ScrollPane(contentView);
        // The scroll area takes the height left under the title bar.
        scrollView.setSize(getWidth(), getHeight() - titleLabel.getHeight());
        // Horizontal scrolling is off and only vertical overscroll is allowed, so the rows move in
        // one direction only.
        scrollView.setScrollingDisabled(true, false);
        scrollView.setOverscroll(false, true);

        // avatar Nam
        RowCell cell = new RowCell();
        cell.setSize(getWidth(), ScreenLayout.cellWidth);
        cell.setIcon(new Image(GameAssets.avatarNamIcon));
        avatarNamLabel = WidgetFactory.createBackgroundLabel((Drawable) null, GameAssets.smallFont, ScreenLayout.textDark, LocalizedStrings.getText(443));
        cell.setTitleLabel(avatarNamLabel);
        cell.setBackground(new NinePatchDrawable(GameAssets.rowPatch));
        cell.setPressedBackground(new NinePatchDrawable(GameAssets.rowPressedPatch));
        // Each row gets a listener holding this container; a tap calls selectTab with that row's
        // index.
        cell.setClickListener(new AvatarNamTabListener(this));
        cell.layoutContents();
        contentView.addActor(cell);

        cell = new RowCell();
        cell.setSize(getWidth(), ScreenLayout.cellWidth);
        cell.setIcon(new Image(GameAssets.avatarNuIcon));
        avatarNuLabel = WidgetFactory.createBackgroundLabel((Drawable) null, GameAssets.smallFont, ScreenLayout.textDark, LocalizedStrings.getText(444));
        cell.setTitleLabel(avatarNuLabel);
        cell.setBackground(new NinePatchDrawable(GameAssets.rowPatch));
        cell.setPressedBackground(new NinePatchDrawable(GameAssets.rowPressedPatch));
        cell.setClickListener(new AvatarNuTabListener(this));
        cell.layoutContents();
        contentView.addActor(cell);

        cell = new RowCell();
        cell.setSize(getWidth(), ScreenLayout.cellWidth);
        cell.setIcon(new Image(GameAssets.avatarDocIcon));
        avatarDocLabel = WidgetFactory.createBackgroundLabel((Drawable) null, GameAssets.smallFont, ScreenLayout.textDark, LocalizedStrings.getText(445));
        cell.setTitleLabel(avatarDocLabel);
        cell.setBackground(new NinePatchDrawable(GameAssets.rowPatch));
        cell.setPressedBackground(new NinePatchDrawable(GameAssets.rowPressedPatch));
        cell.setClickListener(new AvatarDocTabListener(this));
        cell.layoutContents();
        contentView.addActor(cell);

        cell = new RowCell();
        // The item row has a fixed height of 100 while the three avatar rows use
        // ScreenLayout.cellWidth.
        cell.setSize(getWidth(), 100.0F);
        cell.setIcon(new Image(GameAssets.itemIcon));
        itemLabel = WidgetFactory.createBackgroundLabel((Drawable) null, GameAssets.smallFont, ScreenLayout.textDark, LocalizedStrings.getText(333));
        cell.setTitleLabel(itemLabel);
        cell.setBackground(new NinePatchDrawable(GameAssets.rowPatch));
        cell.setPressedBackground(new NinePatchDrawable(GameAssets.rowPressedPatch));
        cell.setClickListener(new ItemTabListener(this));
        cell.layoutContents();
        contentView.addActor(cell);

        // Layout runs after all four rows are added so the scroll pane measures the full content.
        scrollView.invalidate();
        scrollView.layout();

        tabButtonGroup.setSize(getWidth(), getHeight());
        tabButtonGroup.addActor(titleLabel);
        tabButtonGroup.addActor(scrollView);

        // scene2d measures y from the bottom, so this pins the title to the top edge of the menu
        // group.
        titleLabel.setY(tabButtonGroup.getHeight() - titleLabel.getHeight());

        // item tab view
        itemPanel = new BackgroundGroup();
        BackgroundGroup infoPanel = new BackgroundGroup();
        infoPanel.background = new NinePatchDrawable(GameAssets.headerPatch);
        infoLabel = WidgetFactory.createBackgroundLabel((Drawable) null, GameAssets.smallFont, ScreenLayout.textDark, "");

        // Both list backgrounds use the same row patch, so odd and even rows look alike; the
        // selected row uses the pressed patch.
        itemList = new ListView(5, (int) getWidth(), (int) (86 * GameController.screenScaleY));
        itemList.setOddBackground(GameAssets.rowPatch);
        itemList.setEvenBackground(GameAssets.rowPatch);
        itemList.setSelectionBackground(GameAssets.rowPressedPatch);
        // Selecting a row opens the buy dialog; reaching the end of the list asks for the next
        // page of the open tab.
        itemList.setSelectListener(new ShopItemClickListener(this));
        itemList.setLoadMoreListener(new ShopPageLoadListener(this));

        itemPanel.setSize(getWidth(), getHeight());
        infoPanel.setSize(itemPanel.getWidth(), ScreenLayout.innerSize);
        // The info bar sits at the top of the panel and the list fills the space beneath it, since
        // the list height equals the bar's y.
        infoPanel.setPosition(0, itemPanel.getHeight() - infoPanel.getHeight());
        itemList.setSize(itemPanel.getWidth(), infoPanel.getY());
        infoLabel.setSize(infoPanel.getWidth() - ScreenLayout.padding * 2, infoPanel.getHeight());
        infoLabel.invalidate();
        infoLabel.layout();
        // The label is narrowed by one padding on each side and shifted right by one padding,
        // which centres it in the bar.
        infoLabel.setX(ScreenLayout.padding);

        itemPanel.addActor(itemList);
        itemPanel.addActor(infoPanel);

        infoPanel.addActor(infoLabel);
    }

    /**
     * Re-lays the label at once so the new text is measured before the next frame.
     */
    private void setInfoText(String text) {
        infoLabel.setText(text);
        infoLabel.layout();
    }

    /**
     * Reports a completed purchase: shows a message built from selectedItem, deducts its index
     * from the user's coins, shows a banner for the same negative amount, and, when
     * shouldUpdateAvatar is true, stores the item id in coinsValue.
     */
    private void sendPurchase(boolean shouldUpdateAvatar) {
        // With an item the suffix is ': ', the name, lowercased text 264 and the index formatted
        // with its unit, and it fills the format slot of text 27; with no item it is empty.
        String itemName = selectedItem != null ? ": " + selectedItem.name + " " + LocalizedStrings.getText(264).toLowerCase() + " " + ViewUtils.formatWithUnit(selectedItem.index) : "";
        Dialogs.showMessage(String.format(LocalizedStrings.getText(27), itemName), true);

        // The negated int is widened to long, so index 5000 gives addCoins(-5000) and
        // showBanner(-5000).
        GameController.currentUser.addCoins((long) -selectedItem.index);
        GlobalMessageHandler.showBanner(-selectedItem.index);
        if (shouldUpdateAvatar) {
            GameController.currentUser.coinsValue = selectedItem.id;
        }

        // Only for the iwin login type are the main menu and the current screen resumed, each one
        // only when it is not null.
        if (GameController.loginType == AccountType.iwin) {
            if (GameController.screenManager.mainMenuScreen != null) {
                GameController.screenManager.mainMenuScreen.onResume();
            }
            if (GameController.currentScreen != null) {
                GameController.currentScreen.onResume();
            }
        }
    }

    /**
     * Handles one page of results for the open tab: advances that tab's page counter, compares it
     * with pageCount to choose startLoading or stopLoading, then appends the items and ends the
     * list's loading state.
     */
    private void updateItems(Array<NumberedItem> items, int pageCount) {
        switch (selectedTab) {
            case 3:
                itemPage++;
                // Example: after the first response with pageCount 3 the counter is 1, so
                // stopLoading runs; the third response makes it 3 and startLoading runs.
                if (itemPage >= pageCount) itemList.startLoading();
                else itemList.stopLoading();
                break;
            case 0:
                avatarNamPage++;
                if (avatarNamPage >= pageCount) itemList.startLoading();
                else itemList.stopLoading();
                break;
            case 1:
                avatarNuPage++;
                if (avatarNuPage >= pageCount) itemList.startLoading();
                else itemList.stopLoading();
                break;
            case 2:
                avatarDocPage++;
                if (avatarDocPage >= pageCount) itemList.startLoading();
                else itemList.stopLoading();
                break;
            default:
                // With no list tab open (-1) the response is dropped before touching the list, so
                // results that arrive after closeTab change nothing.
                return;
        }

        // Items are appended, not replaced; only selectTab clears the list.
        itemList.addItems(items.toArray(NumberedItem.class));
        itemList.refreshItems();

        // Turns off the highlight that selectTab turned on before its first request.
        shopScreen.setHighlight(false, this);
        itemList.onLoadCompleted();
    }

    /**
     * Purchase path that also writes the item id into the user; onPurchaseResult takes the same
     * path without that step.
     */
    public final void confirmPurchase() {
        sendPurchase(true);
    }

    /**
     * Same handling as appendItems: each call appends one page and advances the open tab's counter
     * through updateItems.
     */
    public final void loadItems(Array<NumberedItem> list, int count) {
        updateItems(list, count);
    }

    /**
     * Result code 1 shows the server's message and charges nothing; every other code runs
     * sendPurchase(false).
     */
    public final void onPurchaseResult(byte result, String message) {
        if (result == 1) {
            Dialogs.showMessage(message, true);
            return;
        }

        sendPurchase(false);
    }

    /**
     * Switches the view by tab index and, for tabs 0 to 3, starts a fresh listing: clear the list,
     * reset that tab's counter, highlight, request page 0, set the info text and log an analytics
     * event. Any other index returns to the menu without touching counters or the list.
     */
    public final void selectTab(int tab) {
        selectedTab = tab;

        switch (tab) {
            case 3:
                // remove() does nothing when the menu is not attached, and addActor moves
                // itemPanel if it is already a child, so reselecting a tab never duplicates views.
                tabButtonGroup.remove();
                addActor(itemPanel);
                Log2.logInfo("ShopTabContainer", "actionClickShop : vat pham");

                itemList.clearItems();
                // The counter is reset before the request, so page 0 is asked for and the first
                // response moves the counter to 1.
                itemPage = 0;
                shopScreen.setHighlight(true, this);
                GlobalService.sendItemRequest((byte) itemPage);

                setInfoText(LocalizedStrings.getText(333));
                AnalyticsLogger.logEvent("SCREEN_SHOP", "Click", "Vat pham");
                break;
            case 0:
                tabButtonGroup.remove();
                addActor(itemPanel);
                Log2.logInfo("ShopTabContainer", "actionClickShop : avatar nam");

                itemList.clearItems();
                avatarNamPage = 0;
                shopScreen.setHighlight(true, this);
                GlobalService.sendTableJoin(avatarNamPage, 1);

                setInfoText(LocalizedStrings.getText(443));
                AnalyticsLogger.logEvent("SCREEN_SHOP", "Click", "Avatar Nam");
                break;
            case 1:
                tabButtonGroup.remove();
                addActor(itemPanel);
                Log2.logInfo("ShopTabContainer", "actionClickShop : avatar nu");

                itemList.clearItems();
                avatarNuPage = 0;
                shopScreen.setHighlight(true, this);
                GlobalService.sendTableJoin(avatarNuPage, 2);

                setInfoText(LocalizedStrings.getText(444));
                AnalyticsLogger.logEvent("SCREEN_SHOP", "Click", "Avatar Nu");
                break;
            case 2:
                tabButtonGroup.remove();
                addActor(itemPanel);
                Log2.logInfo("ShopTabContainer", "actionClickShop : avatar doc");

                itemList.clearItems();
                avatarDocPage = 0;
                shopScreen.setHighlight(true, this);
                GlobalService.sendTableJoin(avatarDocPage, 3);

                setInfoText(LocalizedStrings.getText(445));
                AnalyticsLogger.logEvent("SCREEN_SHOP", "Click", "Avatar Doc");
                break;
            // Takes -1 from closeTab as well as any out-of-range index; selectedTab still keeps
            // that value.
            default:
                itemPanel.remove();
                addActor(tabButtonGroup);
                break;
        }
    }

    public final void appendItems(Array<NumberedItem> list, int count) {
        updateItems(list, count);
    }

    /**
     * Reloads every localized text from LocalizedStrings into the title, the four row labels and
     * the info bar.
     */
    public final void refreshLabels() {
        titleLabel.setText(LocalizedStrings.getText(982) + " (4)");

        avatarNamLabel.setText(LocalizedStrings.getText(443));
        avatarNuLabel.setText(LocalizedStrings.getText(444));
        avatarDocLabel.setText(LocalizedStrings.getText(445));
        itemLabel.setText(LocalizedStrings.getText(333));

        switch (selectedTab) {
            // -1 and any unknown tab share the branch of tab 0, so the info bar then holds the
            // avatarNam text.
            case 0:
            default:
                setInfoText(LocalizedStrings.getText(443));
                break;
            case 1:
                setInfoText(LocalizedStrings.getText(444));
                break;
            case 2:
                setInfoText(LocalizedStrings.getText(445));
                break;
            case 3:
                setInfoText(LocalizedStrings.getText(333));
                break;
        }
    }

    /**
     * Returns false when the menu is already showing; otherwise goes back to the menu and returns
     * true.
     */
    public final boolean closeTab() {
        if (selectedTab < 0) {
            return false;
        }
        selectTab(-1);
        return true;
    }
}
