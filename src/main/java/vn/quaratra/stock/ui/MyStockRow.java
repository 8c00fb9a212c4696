/*
 * Lays out one row of the owned-stock list: date, stock image with name, rate, quantity, amount,
 * and an action button that shows the dividend. Static column widths are computed once from the
 * skin and fonts when the class loads. StockGameScreen sizes its header table and list items from
 * the same values, so the columns line up. setStock binds a MyStock, measures each label and
 * centres it in its column. Clicks go through the static sharedClickListener, and finished image
 * loads call setStock again.
 */
package vn.quaratra.stock.ui;

import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import iwin.vn.json.message.worldcup.stock.MyStock;

import vn.quaratra.client.ItemImageLoader;
import vn.quaratra.screen.GameAssets;
import vn.quaratra.screen.LocalizedStrings;
import vn.quaratra.screen.ScreenLayout;
import vn.quaratra.screen.ViewUtils;
import vn.quaratra.screen.WidgetFactory;
import vn.quaratra.ui.widget.BackgroundGroup;
import vn.me.engine.ui.AbstractScreen;
import vn.me.engine.ui.DualCallback;
import vn.me.engine.ui.ValueCallback;
import vn.me.engine.util.Calendar;

public final class MyStockRow extends BackgroundGroup {
    /**
     * One listener for every row's button, set by StockGameScreen; it receives the MyStock of the
     * clicked row.
     */
    public static ValueCallback sharedClickListener;

    /**
     * Padding is halved on small layouts: with padding 10, a design height of 320 gives 5 and a
     * design height of 480 gives 10.
     */
    private static final float pad = ScreenLayout.padding / (AbstractScreen.designHeight <= 320 ? 2 : 1);

    public static final float rowHeight;
    public static final float rowWidth;
    public static final float rowFullWidth;
    public static final float buttonHeight;
    public static final float imageSize;
    public static final float dateColumnWidth;
    public static final float nameColumnWidth;
    public static final float buttonColumnWidth;
    public static final float factorColumnWidth;
    public static final float valueColumnWidth;

    private static final Button.ButtonStyle buttonStyle;

    static {
        // Runs when the class is first used, so the skin and fonts in GameAssets must already be
        // loaded by then. rowHeight fits the button's top and bottom borders around the icon
        // stacked over one text line.
        float buttonPadding = GameAssets.skin.get(ImageTextButton.ImageTextButtonStyle.class).up.getBottomHeight();
        //width & height
        rowHeight = buttonPadding + GameAssets.skin.get(ImageTextButton.ImageTextButtonStyle.class).up.getTopHeight() + GameAssets.regularFont.getLineHeight() + GameAssets.buttonIcon.getMinHeight();
        // Width of the action button: its left and right borders around a fixed sample string,
        // plus four paddings.
        rowWidth = GameAssets.skin.get(ImageTextButton.ImageTextButtonStyle.class).up.getLeftWidth() + GameAssets.skin.get(ImageTextButton.ImageTextButtonStyle.class).up.getRightWidth() + new GlyphLayout(GameAssets.regularFont, "C\u1ed5 t\u1ee9c").width + 4 * pad;
        rowFullWidth = AbstractScreen.designWidth;
        // buttonHeight is the full row height when the button is the row's tallest part;
        // StockGameScreen uses it as the list's item height.
        buttonHeight = rowHeight + 2 * pad;
        // imageSize is the icon-plus-text height minus one text line. The image is drawn at a 3:2
        // aspect, so it is imageSize*1.5 wide.
        imageSize = rowHeight - GameAssets.regularFont.getLineHeight();
        //column widths
        dateColumnWidth = new GlyphLayout(GameAssets.regularFont, "31/12/2014").width + 2 * pad;
        // Fits the image, 1.5*imageSize wide, with one padding on each side.
        nameColumnWidth = imageSize / 2 * 3 + 2 * pad;
        buttonColumnWidth = rowWidth + 2 * pad;
        factorColumnWidth = new GlyphLayout(GameAssets.regularFont, " H\u1ec7 s\u1ed1 ").width + 2 * pad;
        // The two value columns (quantity and amount) split what the other four columns leave.
        // With design width 800 and date 100, name 150, button 160 and factor 90, each gets
        // (800-500)/2 = 150.
        valueColumnWidth = (AbstractScreen.designWidth - dateColumnWidth - nameColumnWidth - buttonColumnWidth - factorColumnWidth) / 2;

        // Only the up drawable is used, as every row's background.
        buttonStyle = new Button.ButtonStyle(new NinePatchDrawable(GameAssets.buttonUpPatch),
                new NinePatchDrawable(GameAssets.buttonDownPatch),
                new NinePatchDrawable(GameAssets.buttonDownPatch));
    }

    /**
     * One drawable per row, pointed at each new image region instead of creating a new drawable on
     * every bind.
     */
    private final TextureRegionDrawable regionDrawable = new TextureRegionDrawable();
    private final DualCallback imageLoadListener = new MyStockImageListener(this);

    private Label dateLabel;
    private Image stockImage;
    private Label nameLabel;
    private Label rateLabel;
    private Label quantityLabel;
    private Label amountLabel;
    private Label profitLabel;
    private ImageTextButton actionButton;

    public MyStockRow() {
        background = buttonStyle.up;
        // profitLabel is not added to the row here; setStock places it inside the action button.
        dateLabel = WidgetFactory.createBackgroundLabel(null, GameAssets.regularFont, null, "");
        stockImage = new Image(ItemImageLoader.getPlaceholderRegion());
        nameLabel = WidgetFactory.createBackgroundLabel(null, GameAssets.regularFont, null, "");
        nameLabel.setWrap(true);
        rateLabel = WidgetFactory.createBackgroundLabel(null, GameAssets.regularFont, Color.ORANGE, "");
        quantityLabel = WidgetFactory.createBackgroundLabel(null, GameAssets.regularFont, null, "");
        amountLabel = WidgetFactory.createBackgroundLabel(null, GameAssets.regularFont, null, "");
        profitLabel = WidgetFactory.createBackgroundLabel(null, GameAssets.regularFont, ScreenLayout.highlightColor, "");

        actionButton = WidgetFactory.createSkinImageTextButton(GameAssets.skin, LocalizedStrings.getText(998), new MyStockClickListener(this));
        addActor(dateLabel);
        addActor(stockImage);
        addActor(nameLabel);
        addActor(rateLabel);
        addActor(quantityLabel);
        addActor(amountLabel);
        addActor(actionButton);
    }

    public final void setStock(MyStock stock) {
        // Stored first, because the image listener and the button click read the bound stock back
        // from user objects.
        setUserObject(stock);
        Calendar cal = Calendar.now();
        cal.setTimeInMillis(stock.getTime().longValue());
        // day / month (zero-based) / year
        dateLabel.setText(cal.get(5) + "/" + (cal.get(2) + 1) + "/" + cal.get(1));

        nameLabel.setText(stock.getStock().getName());
        // loadRegion gets imageLoadListener, which calls setStock again when loading ends and so
        // re-runs this whole bind.
        TextureRegion region = ItemImageLoader.loadRegion(stock.getStock().getImgLink(), imageLoadListener);
        regionDrawable.setRegion(region);
        stockImage.setDrawable(regionDrawable);
        // The image is greyed when the underlying stock's index is zero or below.
        if (stock.getStock().getStockIndex() <= 0) {
            stockImage.setColor(Color.GRAY);
        } else {
            stockImage.setColor(Color.WHITE);
        }
        // The decimal point is shown as a comma, so 1.5 becomes "1,5".
        final String rateText = stock.getStockIndex().toString().replace('.', ',');
        rateLabel.setText(rateText);
        quantityLabel.setText(ViewUtils.formatGrouped(stock.getNumberOfStock().intValue()));
        // Packed so the width can be measured. A grouped number wider than a value column is
        // replaced by its shortened form.
        quantityLabel.pack();
        if (quantityLabel.getWidth() > valueColumnWidth) {
            quantityLabel.setText(ViewUtils.shortenNumber(stock.getNumberOfStock().intValue()));
        }
        amountLabel.setText(ViewUtils.formatGrouped(stock.getPrice().longValue()));
        amountLabel.pack();
        if (amountLabel.getWidth() > valueColumnWidth) {
            amountLabel.setText(ViewUtils.shortenNumber(stock.getPrice()));
        }
        profitLabel.setText(ViewUtils.formatGrouped(stock.getDividend().longValue()));
        profitLabel.pack();
        // The profit label sits inside the button, so its limit is the button width less one
        // padding.
        if (profitLabel.getWidth() > rowWidth - pad) {
            profitLabel.setText(ViewUtils.shortenNumber(stock.getDividend()));
        }
        // Disabled when no dividend can be claimed or the dividend is zero. The user object tells
        // the shared click listener which stock was clicked.
        actionButton.setDisabled(stock.getCanGetDividend().booleanValue() == false || stock.getDividend() == 0);
        actionButton.setUserObject(stock);

        dateLabel.pack();
        // The wrapped name gets a fixed width and is laid out, so its preferred height reflects
        // the wrapped lines.
        nameLabel.setWidth(nameColumnWidth);
        nameLabel.invalidate();
        nameLabel.layout();
        nameLabel.setHeight(nameLabel.getPrefHeight());
        stockImage.setSize(3 * imageSize / 2, imageSize);
        rateLabel.pack();
        quantityLabel.pack();
        amountLabel.pack();

        if (actionButton.isDisabled()) {
            // nothing to claim: the button only shows the dividend value
            actionButton.getStyle().imageUp = null;
            // The style is changed in place and then passed back through setStyle so the button
            // picks up the change. With no backgrounds and no icon, the button reads as plain
            // text.
            actionButton.getStyle().up = actionButton.getStyle().down = actionButton.getStyle().disabled = null;
            actionButton.clearChildren();
            actionButton.defaults().fill().expand();
            actionButton.add(profitLabel);
            actionButton.setStyle(actionButton.getStyle());
        } else {
            // Restores the icon and the up/down backgrounds from the skin's default style, then
            // stacks the icon above the profit label.
            ImageTextButton.ImageTextButtonStyle buttonStyle = GameAssets.skin.get(ImageTextButton.ImageTextButtonStyle.class);
            actionButton.getStyle().imageUp = GameAssets.buttonIcon;
            actionButton.getStyle().up = buttonStyle.up;
            actionButton.getStyle().down = buttonStyle.down;
            actionButton.clearChildren();
            actionButton.defaults().fill().expand();
            actionButton.add(actionButton.getImage());
            actionButton.row();
            actionButton.add(profitLabel);
            actionButton.setStyle(actionButton.getStyle());
        }
        actionButton.setSize(rowWidth, rowHeight);
        actionButton.invalidate();
        actionButton.layout();

        // Row height is the taller of the image-plus-name stack and the button, plus one padding
        // above and one below.
        setSize(rowFullWidth, Math.max(stockImage.getHeight() + nameLabel.getHeight(), actionButton.getHeight()) + 2 * pad);

        // Each element is centred in its column: x is the sum of the preceding column widths, plus
        // half its own column, minus half the element's width. With the widths above, quantity
        // centres at 100+150+90+75 = 415.
        dateLabel.setPosition(dateColumnWidth / 2 - dateLabel.getWidth() / 2, getHeight() / 2 - dateLabel.getHeight() / 2);
        nameLabel.setPosition(dateColumnWidth + nameColumnWidth / 2 - nameLabel.getWidth() / 2, pad);
        // The image is centred vertically in the space between the name label's top and the row's
        // top.
        stockImage.setPosition(dateColumnWidth + nameColumnWidth / 2 - stockImage.getWidth() / 2, (getHeight() + nameLabel.getTop()) / 2 - stockImage.getHeight() / 2);

        rateLabel.setPosition(dateColumnWidth + nameColumnWidth + factorColumnWidth / 2 - rateLabel.getWidth() / 2, getHeight() / 2 - rateLabel.getHeight() / 2);
        quantityLabel.setPosition(dateColumnWidth + nameColumnWidth + factorColumnWidth + valueColumnWidth / 2 - quantityLabel.getWidth() / 2, getHeight() / 2 - quantityLabel.getHeight() / 2);
        amountLabel.setPosition(dateColumnWidth + nameColumnWidth + factorColumnWidth + valueColumnWidth + valueColumnWidth / 2 - amountLabel.getWidth() / 2, getHeight() / 2 - amountLabel.getHeight() / 2);
        actionButton.setPosition(dateColumnWidth + nameColumnWidth + factorColumnWidth + valueColumnWidth + valueColumnWidth + buttonColumnWidth / 2 - actionButton.getWidth() / 2, getHeight() / 2 - actionButton.getHeight() / 2);
    }
}
