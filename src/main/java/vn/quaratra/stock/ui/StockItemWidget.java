/*
 * Lays out one Stock as a fixed-width tile: a price button at the top, the stock image, the name,
 * a change button with an up or down icon, a line with localized text 988 and the stock index, and
 * a label with text 999 shown when the index is not positive. The constructor creates and adds the
 * child actors once; bindStock fills them and then sizes and places every child by hand. A single
 * StockItemRefreshListener goes to the image loader, and when it fires it calls bindStock again
 * with the Stock kept as user object.
 */
package vn.quaratra.stock.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import iwin.vn.json.message.worldcup.stock.Stock;

import vn.quaratra.client.ItemImageLoader;
import vn.quaratra.screen.GameAssets;
import vn.quaratra.screen.LocalizedStrings;
import vn.quaratra.screen.ScreenLayout;
import vn.quaratra.screen.ViewUtils;
import vn.quaratra.screen.WidgetFactory;
import vn.quaratra.ui.widget.BackgroundGroup;
import vn.me.engine.ui.AbstractScreen;
import vn.me.engine.ui.DualCallback;

public final class StockItemWidget extends BackgroundGroup {
    public static final int MARGIN;
    public static final int ITEM_WIDTH;

    private ImageTextButton valueButton;
    private Image image;
    private Label nameLabel;
    private ImageTextButton changeButton;
    private Label dividendLabel;
    private Label noPriceLabel;
    /**
     * One drawable reused by every bind; only its region is swapped.
     */
    private final TextureRegionDrawable region = new TextureRegionDrawable();
    private final DualCallback regionListener = new StockItemRefreshListener(this);

    static {
        // Minimum tile height is a third of the design height, e.g. 160 for 480.
        MARGIN = AbstractScreen.designHeight / 3;
        // Width is a quarter of what remains after 10 paddings, or 5 when the design height is 320
        // or less. Example: width 800, height 480 and padding 8 give (800 - 80) / 4 = 180.
        ITEM_WIDTH = (AbstractScreen.designWidth - ScreenLayout.padding * (AbstractScreen.designHeight > 320 ? 10 : 5)) / 4;
    }

    public StockItemWidget() {
        this.background = GameAssets.stockItemBackground;
        ImageTextButton.ImageTextButtonStyle style = new ImageTextButton.ImageTextButtonStyle();
        style.up = GameAssets.stockValueBackground;
        style.font = GameAssets.regularFont;
        style.fontColor = ScreenLayout.highlightColor;
        style.imageUp = GameAssets.stockValueIcon;
        this.valueButton = new ImageTextButton("0", style);
        this.valueButton.setTouchable(Touchable.disabled);
        // The button only displays, since touches are disabled; its cells are rebuilt as icon,
        // stretching label, then an empty cell as wide as the icon, which balances the icon so the
        // text sits centered.
        this.valueButton.clearChildren();
        this.valueButton.add(this.valueButton.getImage()).fillY().expandY();
        this.valueButton.add(this.valueButton.getLabel()).fillX().expandX();
        this.valueButton.add().width(style.imageUp.getMinWidth());
        this.image = new Image(GameAssets.defaultItemImage);
        this.nameLabel = WidgetFactory.createBackgroundLabel(GameAssets.stockNameBackground, GameAssets.regularFont, ScreenLayout.textDark, "name");
        this.nameLabel.setAlignment(Align.right, Align.center);
        ImageTextButton.ImageTextButtonStyle type2Style = new ImageTextButton.ImageTextButtonStyle();
        type2Style.up = GameAssets.stockChangeBackground;
        type2Style.disabled = GameAssets.stockChangeDisabledBackground;
        type2Style.font = GameAssets.regularFont;
        type2Style.fontColor = ScreenLayout.highlightColor;
        type2Style.imageUp = GameAssets.stockUpIcon;
        type2Style.imageChecked = GameAssets.stockDownIcon;
        this.changeButton = new ImageTextButton("0", type2Style);
        // Mirror of the price button: empty cell, label, icon on the right. The checked style
        // swaps the up icon for the down one.
        this.changeButton.clearChildren();
        this.changeButton.add().width(type2Style.imageUp.getMinWidth());
        this.changeButton.add(this.changeButton.getLabel()).fillX().expandX();
        this.changeButton.add(this.changeButton.getImage()).fillY().expandY();
        this.changeButton.setTouchable(Touchable.disabled);
        // No background, so the index line is plain text.
        this.dividendLabel = WidgetFactory.createBackgroundLabel((Drawable) null, GameAssets.defaultFont, ScreenLayout.textDark, "");
        this.noPriceLabel = WidgetFactory.createBackgroundLabel(GameAssets.noPriceBackground, GameAssets.regularFont, Color.WHITE, LocalizedStrings.getText(999));
        this.addActor(this.image);
        this.addActor(this.valueButton);
        this.addActor(this.changeButton);
        this.addActor(this.dividendLabel);
        this.addActor(this.nameLabel);
        this.addActor(this.noPriceLabel);
    }

    public final void bindStock(Stock stock) {
        // The Stock is stored as user object so StockItemRefreshListener can rebind it later.
        this.setUserObject(stock);
        this.valueButton.setText(ViewUtils.formatGrouped(stock.getPricePerStock()));
        // Whatever region loadRegion returns now is shown; if it calls the listener later, the
        // whole bind runs again.
        TextureRegion textureRegion = ItemImageLoader.loadRegion(stock.getImgLink(), this.regionListener);
        this.region.setRegion(textureRegion);
        this.image.setDrawable(this.region);
        this.nameLabel.setText(stock.getName());
        int difference = stock.getDifference();
        this.changeButton.setText(ViewUtils.formatGrouped(difference));
        // A negative difference checks the button, showing the down icon; zero hides the icon.
        // Example: -150 gives the down icon and the grouped text of -150.
        this.changeButton.setChecked(difference < 0);
        this.changeButton.getImage().setVisible(difference != 0);
        // Disabled when the stock cannot be bought or its index is not above 0; a disabled tile is
        // tinted gray, otherwise white.
        this.changeButton.setDisabled(!stock.getCanBuy() || !(stock.getStockIndex() > 0.0F));
        if (this.changeButton.isDisabled()) {
            this.setColor(Color.GRAY);
        } else {
            this.setColor(Color.WHITE);
        }
        int padding = ScreenLayout.padding;
        // The index is shown with a comma as decimal separator, so 1.5 becomes 1,5.
        String string = stock.getStockIndex().toString().replace('.', ',');
        this.dividendLabel.setText(LocalizedStrings.getText(988) + ": " + string);
        this.noPriceLabel.setText(LocalizedStrings.getText(999));
        this.noPriceLabel.setVisible(stock.getStockIndex() <= 0.0F);
        // Width is fixed first; every size and position below is derived from it.
        this.setWidth(StockItemWidget.ITEM_WIDTH);
        // The price button spans the inner width between the background's left and right insets
        // and is laid out before its preferred height is read.
        this.valueButton.setWidth(this.getWidth() - this.background.getLeftWidth() - this.background.getRightWidth());
        this.valueButton.layout();
        this.valueButton.setHeight(this.valueButton.getPrefHeight());
        this.image.setWidth(this.valueButton.getWidth() - padding * 2);
        // The image is two paddings narrower than the price button and two thirds as tall as it is
        // wide: 160 with padding 8 gives 144 by 96.
        this.image.setHeight(this.image.getWidth() * 2.0f / 3.0f);
        this.image.invalidate();
        this.image.layout();
        // Packing with wrap off gives the name's one-line width, capped at the price button width;
        // wrap is then turned on so a longer name breaks into lines, and the height is read after
        // layout.
        this.nameLabel.setWrap(false);
        this.nameLabel.pack();
        this.nameLabel.setWidth(Math.min(this.valueButton.getWidth(), this.nameLabel.getWidth()));
        this.nameLabel.setWrap(true);
        this.nameLabel.invalidate();
        this.nameLabel.layout();
        this.nameLabel.setHeight(this.nameLabel.getPrefHeight());
        // The change button spans the full tile width, not the inner width.
        this.changeButton.setWidth(this.getWidth());
        this.changeButton.layout();
        this.changeButton.setHeight(this.changeButton.getPrefHeight());
        this.dividendLabel.pack();
        this.noPriceLabel.pack();
        // Height is the stacked sum of the insets, the children and two paddings, but never below
        // MARGIN.
        this.setHeight(Math.max(StockItemWidget.MARGIN, this.background.getTopHeight() + this.valueButton.getHeight() + padding + this.image.getHeight() + padding + changeButton.getHeight() + dividendLabel.getHeight() + background.getBottomHeight()));
        this.valueButton.setPosition(this.getWidth() / 2.0f - this.valueButton.getWidth() / 2.0f, this.getHeight() - this.background.getTopHeight() - this.valueButton.getHeight());
        // Placed bottom-up: the index line on the bottom inset, the change button directly on top
        // of it.
        this.dividendLabel.setPosition(this.getWidth() / 2.0f - this.dividendLabel.getWidth() / 2.0f, this.background.getBottomHeight());
        this.changeButton.setY(this.dividendLabel.getTop());
        // The image is centered between the change button's top and the price button's bottom.
        this.image.setPosition(this.getWidth() / 2.0f - this.image.getWidth() / 2.0f, (this.changeButton.getTop() + this.valueButton.getY()) / 2.0f - this.image.getHeight() / 2.0f);
        // The name sits half a padding above the change button, its right edge the background's
        // left inset in from the tile's right edge.
        this.nameLabel.setPosition(this.getWidth() - this.background.getLeftWidth() - this.nameLabel.getWidth(), this.changeButton.getTop() + padding / 2);
        // Centered, but its bottom never goes below the name's top.
        this.noPriceLabel.setPosition(this.getWidth() / 2.0f - this.noPriceLabel.getWidth() / 2.0f, Math.max(this.getHeight() / 2.0f - this.noPriceLabel.getHeight() / 2.0f, this.nameLabel.getTop()));
    }
}
