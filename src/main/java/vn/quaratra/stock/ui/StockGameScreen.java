/*
 * Full-screen stock dialog with two tabs: a grid of stocks that can be bought, and a list of the
 * player's own stocks with balance, total and dividend buttons. The package's listener classes
 * keep a reference to this screen and reach its package-private members: StockTapListener sets
 * selectedStock and opens buyDialog, BuyStockListener sends the purchase, and TabChangeListener
 * calls switchTab. Server data comes back through showStocks, showMyStocks, onBuyResult and
 * onDividend, which refill the adapters and notify their lists. The constructor also sets the
 * static MyStockRow.sharedClickListener, so each new screen replaces that listener for every row.
 */
package vn.quaratra.stock.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;

import iwin.vn.json.message.worldcup.stock.BuyingStock;
import iwin.vn.json.message.worldcup.stock.GetStockDividend;
import iwin.vn.json.message.worldcup.stock.MyStock;
import iwin.vn.json.message.worldcup.stock.Stock;

import vn.quaratra.client.MusicManager;
import vn.quaratra.ui.shop.AmountDialog;
import vn.quaratra.ui.shop.ItemDialog;
import vn.quaratra.screen.AbstractTopDialog;
import vn.quaratra.screen.GameAssets;
import vn.quaratra.screen.LocalizedStrings;
import vn.quaratra.screen.ScreenLayout;
import vn.quaratra.screen.ViewUtils;
import vn.quaratra.screen.WidgetFactory;
import vn.quaratra.dialog.Dialogs;
import vn.quaratra.ui.widget.CountingLabel;
import vn.quaratra.ui.widget.TabBar;
import vn.quaratra.recycler.RecycleGrid;
import vn.quaratra.recycler.VerticalRecycler;
import vn.quaratra.recycler.ScrollBase.RefreshMode;
import vn.me.engine.ui.AbstractScreen;
import vn.me.engine.ui.Language;
import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GameController;

public final class StockGameScreen extends AbstractTopDialog {
    /**
     * Tracks handed to GameController.playSequence by playMusic.
     */
    private static final MusicManager.MusicTrack[] musicTracks = {MusicManager.MusicTrack.MUSIC_01, MusicManager.MusicTrack.MUSIC_02,
            MusicManager.MusicTrack.MUSIC_03, MusicManager.MusicTrack.MUSIC_04, MusicManager.MusicTrack.MUSIC_05};
    /**
     * Last stock tapped in the grid, set by StockTapListener whether or not it can be bought.
     * onBuyResult only handles replies for this stock.
     */
    Stock selectedStock;

    /**
     * Passed to buyDialog.configure in StockTapListener, so the quantity chosen in the dialog
     * reaches BuyStockListener.
     */
    final ValueCallback buyListener = new BuyStockListener(this);

    private ImageButton backButton2;
    private TabBar tabBar;
    private StockAdapter stockAdapter;
    private RecycleGrid stockList;
    private Group detailGroup;
    private Label[] balanceLabels;
    private Label totalLabel;
    private CountingLabel balanceValue;
    private Table headerTable;
    private Label[] headerLabels;
    private VerticalRecycler myStockList;
    private MyStockAdapter myStockAdapter;

    /**
     * Package-private so the listeners can configure, show and remove it.
     */
    AmountDialog buyDialog;
    private ItemDialog resultDialog;

    public StockGameScreen() {
        super(GameController.gameManager, LocalizedStrings.getText(985));
        // The close button is restyled into a square icon button, sized to its own height, with
        // the header patch as its background.
        closeButton.getStyle().up = closeButton.getStyle().down = new NinePatchDrawable(GameAssets.headerPatch);
        closeButton.getStyle().imageUp = new TextureRegionDrawable(GameAssets.backIcon);
        closeButton.setStyle(closeButton.getStyle());
        closeButton.setText("");
        closeButton.getImage().setScaling(Scaling.none);
        closeButton.setSize(closeButton.getHeight(), closeButton.getHeight());
        closeButton.layout();
        setTitle(LocalizedStrings.getText(985));
        background = new TextureRegionDrawable(GameAssets.backgroundRegion);

        // Placed at the header's right edge with the same background as the close button. Tapping
        // it opens the stock guide through WorldCupHelpListener.
        backButton2 = WidgetFactory.createIconImageButton(closeButton.getStyle().up,
                new TextureRegionDrawable(GameAssets.refreshArrowRegion),
                new WorldCupHelpListener(this));
        backButton2.setSize(closeButton.getHeight(), closeButton.getHeight());
        backButton2.invalidate();
        backButton2.layout();
        backButton2.setPosition(header.getWidth() - padding - backButton2.getWidth(), closeButton.getY());
        header.addActor(backButton2);

        // The height fits the header minus padding and its bottom border. The bar is placed just
        // left of backButton2.
        tabBar = WidgetFactory.createButtonGroup(header.getHeight() - padding - header.getBackground().getBottomHeight(),
                new String[]{LocalizedStrings.getText(986), LocalizedStrings.getText(987)});
        tabBar.listener = new TabChangeListener(this);
        tabBar.setPosition(backButton2.getX() - padding - tabBar.getWidth(), header.getBackground().getBottomHeight());
        header.addActor(tabBar);

        stockAdapter = new StockAdapter();
        RecycleGrid.Style style = new RecycleGrid.Style();
        style.headerHeight = ScreenLayout.cellWidth;
        // Dividers are a full padding on larger layouts and half a padding at a design height of
        // 320 or less, the same rule MyStockRow uses.
        style.verticalDividerWidth = style.horizontalDividerHeight = ScreenLayout.padding / (AbstractScreen.designHeight > 320 ? 1 : 2);
        style.refreshStyle.collapsedDrawable = new TextureRegionDrawable(GameAssets.dividerRegion);
        style.refreshStyle.font = GameAssets.smallFont;
        style.refreshStyle.fontColor = Color.GRAY;
        style.refreshStyle.expandedDrawable = new TextureRegionDrawable(GameAssets.selectionRegion);
        style.refreshStyle.spacing = ScreenLayout.padding;
        stockList = new RecycleGrid(style, StockItemWidget.MARGIN);
        stockList.enableAllDividers();
        stockList.setRefreshTexts(LocalizedStrings.getText(920), LocalizedStrings.getText(675), LocalizedStrings.getText(188));
        // Taps go to StockTapListener, which reads the Stock from the tapped widget's user object.
        // Pulling down at the top calls RefreshStockListener.
        stockList.setGestureListener(new StockTapListener(this));
        stockList.setRefreshMode(RefreshMode.REFRESHABLE_TOP);
        stockList.setRefreshListener(new RefreshStockListener(this));
        stockList.setSize(contentGroup.getWidth(), contentGroup.getHeight());
        contentGroup.addActor(stockList);
        stockList.setAdapter(stockAdapter);

        detailGroup = new Group();
        // Index 0 is the caption; index 1 is the formatted balance that showMyStocks fills.
        balanceLabels = new Label[2];
        balanceLabels[0] = WidgetFactory.createBackgroundLabel(null, GameAssets.regularFont, null,
                        LocalizedStrings.getText(994) + ":");
        balanceLabels[1] = WidgetFactory.createBackgroundLabel(null, GameAssets.regularFont, ScreenLayout.highlightColor, "0");
        totalLabel = WidgetFactory.createBackgroundLabel(null, GameAssets.regularFont, null, LocalizedStrings.getText(14) + ":");
        // Copies the balance label's style, so the counting label starts with the same font and
        // colour.
        balanceValue = new CountingLabel("0", new Label.LabelStyle(balanceLabels[1].getStyle()));
        balanceValue.setHighlightColor(ScreenLayout.lightGreen);
        headerTable = new Table();
        headerTable.setBackground(new NinePatchDrawable(GameAssets.tableBackgroundPatch));
        headerLabels = new Label[6];
        // Six header captions, one per MyStockRow column, with a separator image after each
        // caption except the last.
        for (int i = 0; i < headerLabels.length; i++) {
            headerLabels[i] = WidgetFactory.createBackgroundLabel(null, GameAssets.smallFont, null, "");
            headerTable.add(headerLabels[i]);
            if (i < headerLabels.length - 1) {
                headerTable.add(new Image(GameAssets.separatorRegion)).fillY().expandY();
            }
        }
        headerLabels[0].setText(LocalizedStrings.getText(64));
        headerLabels[1].setText(LocalizedStrings.getText(995));
        headerLabels[2].setText(LocalizedStrings.getText(988));
        headerLabels[3].setText(LocalizedStrings.getText(990));
        headerLabels[4].setText(LocalizedStrings.getText(996));
        headerLabels[5].setText(LocalizedStrings.getText(997));
        VerticalRecycler.DividerStyle style2 = new VerticalRecycler.DividerStyle();
        style2.headerHeight = ScreenLayout.cellWidth;
        style2.refreshStyle.collapsedDrawable = new TextureRegionDrawable(GameAssets.dividerRegion);
        style2.refreshStyle.font = GameAssets.smallFont;
        style2.refreshStyle.fontColor = Color.GRAY;
        style2.refreshStyle.expandedDrawable = new TextureRegionDrawable(GameAssets.selectionRegion);
        style2.refreshStyle.spacing = ScreenLayout.padding;
        // Each item is MyStockRow.buttonHeight tall, matching a row whose button is its tallest
        // part.
        myStockList = new VerticalRecycler(style2, (int) ((detailGroup.getHeight() - totalLabel.getHeight() - ScreenLayout.padding) / MyStockRow.buttonHeight) + 2, (int) MyStockRow.buttonHeight);
        myStockList.setRefreshTexts(LocalizedStrings.getText(920), LocalizedStrings.getText(675), LocalizedStrings.getText(188));
        myStockList.setRefreshMode(RefreshMode.REFRESHABLE_TOP);
        myStockList.setRefreshListener(new GetMyStockListListener(this));
        myStockAdapter = new MyStockAdapter();
        myStockList.setAdapter(myStockAdapter);
        detailGroup.addActor(balanceLabels[0]);
        detailGroup.addActor(balanceLabels[1]);
        detailGroup.addActor(totalLabel);
        detailGroup.addActor(balanceValue);
        detailGroup.addActor(headerTable);
        detailGroup.addActor(myStockList);
        // Every MyStockRow button click goes to DividendRequestListener with that row's MyStock.
        MyStockRow.sharedClickListener = new DividendRequestListener(this);

        layoutHeader();

        buyDialog = new AmountDialog();
        resultDialog = new ItemDialog();
    }

    /**
     * Stacks the detail tab from the top down: balance and total on one line, the column header
     * table below it, and the owned-stock list filling the rest down to the bottom. It runs again
     * after a language change because new captions change label widths.
     */
    private void layoutHeader() {
        float pad = ScreenLayout.padding / 2;

        detailGroup.setSize(contentGroup.getWidth(), contentGroup.getHeight());
        balanceLabels[0].pack();
        balanceLabels[1].pack();
        totalLabel.pack();
        balanceValue.pack();
        balanceLabels[0].setPosition(2 * pad, detailGroup.getHeight() - pad - balanceLabels[0].getHeight());
        balanceLabels[1].setPosition(balanceLabels[0].getRight() + pad, balanceLabels[0].getY());
        // The total starts at the horizontal middle of the group.
        totalLabel.setPosition(detailGroup.getWidth() / 2, balanceLabels[0].getY());
        balanceValue.setPosition(totalLabel.getRight() + pad, totalLabel.getY());
        final float separatorWidth = GameAssets.separatorRegion.getRegionWidth();
        // Each caption cell is its MyStockRow column width minus the separator that follows it, so
        // caption plus separator spans the column. The last cell has no separator and takes the
        // full width.
        headerTable.getCell(headerLabels[0]).width(MyStockRow.dateColumnWidth - separatorWidth);
        headerTable.getCell(headerLabels[1]).width(MyStockRow.nameColumnWidth - separatorWidth);
        headerTable.getCell(headerLabels[2]).width(MyStockRow.factorColumnWidth - separatorWidth);
        headerTable.getCell(headerLabels[3]).width(MyStockRow.valueColumnWidth - separatorWidth);
        headerTable.getCell(headerLabels[4]).width(MyStockRow.valueColumnWidth - separatorWidth);
        headerTable.getCell(headerLabels[5]).width(MyStockRow.buttonColumnWidth);
        headerTable.setWidth(detailGroup.getWidth());
        // Laid out once at the group's width to get the preferred height, then laid out again
        // after that height is set.
        headerTable.invalidate();
        headerTable.layout();
        headerTable.setHeight(headerTable.getPrefHeight());
        headerTable.invalidate();
        headerTable.layout();
        headerTable.setY(totalLabel.getY() - pad - headerTable.getHeight());
        // The list's height equals the table's y, so the list ends just under the header table.
        myStockList.setSize(detailGroup.getWidth(), headerTable.getY());
    }

    /**
     * Swaps which group sits in contentGroup: index 1 shows the owned-stock tab, and any other
     * index shows the stock grid.
     */
    void switchTab(int index) {
        switch (index) {
            default:
                detailGroup.remove();
                contentGroup.addActor(stockList);
                setHighlight(true, stockList);
                stockList.scrollIfIdle();
                break;
            case 1:
                stockList.remove();
                contentGroup.addActor(detailGroup);
                setHighlight(true, myStockList);
                myStockList.scrollIfIdle();
                // The total is refreshed from the current user's coins each time this tab opens.
                balanceValue.setText(ViewUtils.formatGrouped(GameController.currentUser.getCoins()));
                balanceValue.pack();
                break;
        }
    }

    /**
     * Replaces the owned-stock rows and shows the balance the caller passes in. The
     * setHighlight(false, ...) call follows the setHighlight(true, ...) made in switchTab.
     */
    public final void showMyStocks(long balance, Array<MyStock> stocks) {
        myStockAdapter.setStocks(stocks);
        myStockAdapter.notifyListeners();
        setHighlight(false, myStockList);
        balanceLabels[1].setText(ViewUtils.formatGrouped(balance));
        balanceLabels[1].pack();
    }

    public final void showStocks(Array<Stock> stocks) {
        stockAdapter.setStocks(stocks);
        stockAdapter.notifyListeners();
        setHighlight(false, stockList);
    }

    public final void onBuyResult(BuyingStock buyingStock) {
        Dialogs.clearNotice();
        // Replies for a stock other than the last one tapped are ignored, apart from the coin
        // check below.
        if (selectedStock != null && buyingStock.getCountryID() == selectedStock.getId()) {
            if (buyingStock.getIsSucceed()) {
                buyingStock.getIsSucceed().booleanValue();
                resultDialog.configure(selectedStock.getId(), selectedStock.getName(), selectedStock.getImgLink(), buyingStock.getMessage());
                addActor(resultDialog);
            } else {
                Dialogs.showMessageWithButton(buyingStock.getMessage(), null);
            }
        }
        // Runs after every buy result: with fewer than 1000 coins, an option dialog is shown with
        // SlideBackListener as its action.
        if (GameController.currentUser.getCoins() < 1000L) {
            Dialogs.showOptionDialog(LocalizedStrings.getText(1020) + " " + LocalizedStrings.getText(721),
                    new SlideBackListener(this), null, false);
        }
    }

    public final void onDividend(GetStockDividend dividend) {
        // The counter is set to the current coins plus the claimed dividend.
        balanceValue.setValue(GameController.currentUser.getCoins() + dividend.getDividend().longValue());
        // Finds the first owned stock whose id matches the claimed one and zeroes its dividend, so
        // the next bind disables that row's button. The adapter is notified even when no row
        // matches.
        for (int i = 0; i < myStockAdapter.getCount(); i++) {
            MyStock stock = (MyStock) myStockAdapter.getItem(i);
            if (stock != null && stock.getId().intValue() == dividend.getMyStockID().intValue()) {
                stock.setCanGetDividend(Boolean.FALSE);
                stock.setDividend(new Long(0L));
                break;
            }
        }
        myStockAdapter.notifyListeners();
    }

    @Override
    public final void setTitle(String text) {
        super.setTitle(text);

        // Keeps the title just right of the close button.
        titleLabel2.setX(closeButton.getRight() + padding);
    }

    @Override
    public final void onLanguageChanged(Language l) {
        // Re-applies every localized caption and moves the tab bar, whose width follows its
        // titles, back next to backButton2. layoutHeader then re-fits the detail tab to the new
        // widths.
        super.onLanguageChanged(l);
        closeButton.setText("");
        setTitle(LocalizedStrings.getText(985));
        if (tabBar != null) {
            tabBar.setTitles(new String[]{LocalizedStrings.getText(986), LocalizedStrings.getText(987)});
            tabBar.setPosition(backButton2.getX() - padding - tabBar.getWidth(), header.getBackground().getBottomHeight());
        }
        if (stockList != null) {
            stockList.setRefreshTexts(LocalizedStrings.getText(920), LocalizedStrings.getText(675), LocalizedStrings.getText(188));
        }
        if (headerLabels != null) {
            headerLabels[0].setText(LocalizedStrings.getText(64));
            headerLabels[1].setText(LocalizedStrings.getText(995));
            headerLabels[2].setText(LocalizedStrings.getText(988));
            headerLabels[3].setText(LocalizedStrings.getText(990));
            headerLabels[4].setText(LocalizedStrings.getText(996));
            headerLabels[5].setText(LocalizedStrings.getText(997));
        }
        if (myStockList != null) {
            myStockList.setRefreshTexts(LocalizedStrings.getText(920), LocalizedStrings.getText(675), LocalizedStrings.getText(188));
        }
        if (balanceLabels != null) {
            balanceLabels[0].setText(LocalizedStrings.getText(994) + ":");
        }
        if (totalLabel != null) {
            totalLabel.setText(LocalizedStrings.getText(14) + ":");
        }

        layoutHeader();
    }

    @Override
    protected final boolean closeTopWindow() {
        // Closes one layer per call: the buy dialog if it is open, otherwise the result dialog,
        // otherwise the default behaviour. remove() reports whether the dialog had a parent.
        return buyDialog.remove() || resultDialog.remove() || super.closeTopWindow();
    }

    @Override
    public final String getScreenName() {
        return LocalizedStrings.getText(985);
    }

    @Override
    public final void show() {
        super.show();
        // The screen always reopens on the stock grid: if tab 0 is already selected, switchTab is
        // called directly; otherwise the tab bar is moved to tab 0.
        if (tabBar.getSelectedIndex() == 0)
            switchTab(0);
        else
            tabBar.selectTab(0);
        if (game.getSettings().hasLoginData()) {
            game.getSettings().setAutoJoinGame((byte) 25, 0);
        }
    }

    @Override
    protected final void playMusic() {
        GameController.playSequence(musicTracks, 0, 3, 5, getRoot());
    }
}
