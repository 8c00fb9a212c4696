/*
 * Full-screen form for card top-up: a header with a close button, two text fields beside a submit
 * button, and a carousel of PaymentValueView cards below. setPaymentInfo fills the header, field
 * names, hints and cards from a Payment and keeps it in the payment field; show empties both
 * fields each time the screen appears. The submit button runs refreshListener and the close button
 * a TopupRefreshListener, both holding this window.
 */
package vn.quaratra.d.e.topup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import iwin.vn.json.message.objects.payment.Payment;

import vn.quaratra.screen.GameAssets;
import vn.quaratra.screen.LocalizedStrings;
import vn.quaratra.screen.ScreenLayout;
import vn.quaratra.screen.WidgetFactory;
import vn.quaratra.dialog.Dialogs;
import vn.quaratra.ui.widget.CarouselPane;
import vn.me.engine.ui.AbstractScreen;
import vn.me.engine.ui.InputTextField;
import vn.me.engine.ui.Language;
import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.IWinGame;

public final class TopupCardWindow extends AbstractScreen<IWinGame> {
    /**
     * Created with the window and attached to the submit button in the constructor.
     */
    private final ValueCallback refreshListener = new CardTopupListener(this);
    private Drawable headerBackground;
    private Group contentGroup;
    private Label headerLabel;
    private Label cardNameLabel;
    /**
     * Package-visible along with cardSerialField and payment; show empties both fields while
     * payment is kept.
     */
    InputTextField cardNameField;
    private Label cardSerialLabel;
    InputTextField cardSerialField;
    private TextButton submitButton;
    private Table formTable;
    private CarouselPane itemList;
    Payment payment;

    public TopupCardWindow(IWinGame game) {
        super(game);
        // The same skin background is set here and again in show, and its top inset gives the
        // header bar height.
        headerBackground = GameAssets.skin.get("hight-title", Window.WindowStyle.class).background;
        setBackground2(headerBackground);

        contentGroup = new Group();
        contentGroup.setSize(getWidth(), getHeight());

        // Height of the header bar; the title, close button and form are all placed relative to
        // it.
        float topBarHeight = headerBackground.getTopHeight();
        // centered
        headerLabel = WidgetFactory.createLabel(GameAssets.regularFont, Color.YELLOW,
                LocalizedStrings.getText(976), 1);
        headerLabel.setWidth(getWidth());
        headerLabel.invalidate();
        headerLabel.layout();
        // Centres the title vertically inside the header bar.
        headerLabel.setY(getHeight() - topBarHeight / 2 - headerLabel.getHeight() / 2);

        contentGroup.addActor(headerLabel);

        ImageButton closeButton = WidgetFactory.createIconImageButton(
                new NinePatchDrawable(GameAssets.closeButtonPatch),
                new TextureRegionDrawable(GameAssets.closeButtonIcon),
                new TopupRefreshListener(this));
        // The close button is the bar height minus one padding and sits at the left padding.
        float closeSize = topBarHeight - ScreenLayout.padding;
        closeButton.setSize(ScreenLayout.itemSize, closeSize);
        closeButton.setPosition(ScreenLayout.padding, getHeight() - topBarHeight / 2 - closeButton.getHeight() / 2);

        contentGroup.addActor(closeButton);

        float tableSpacing = ScreenLayout.padding * 2;
        float fieldHeight = ScreenLayout.smallSize;
        cardNameLabel = WidgetFactory.createDefaultLabel(GameAssets.smallFont, LocalizedStrings.getText(634));
        cardNameField = WidgetFactory.createInputField(Color.BLACK, 0, LocalizedStrings.getText(634), "", GameAssets.smallFont);
        cardSerialLabel = WidgetFactory.createDefaultLabel(GameAssets.smallFont, LocalizedStrings.getText(635));
        cardSerialField = WidgetFactory.createInputField(Color.BLACK, 0, LocalizedStrings.getText(635), "", GameAssets.smallFont);
        submitButton = WidgetFactory.createTextButton(
                GameAssets.skin.get(Button.ButtonStyle.class).up,
                GameAssets.regularFont, Color.WHITE, LocalizedStrings.getText(189), refreshListener);
        // Vertical padding is half the horizontal one: padding 6 gives spacing 12 and insets 6,
        // 12, 6, 12.
        submitButton.pad(tableSpacing / 2, tableSpacing, tableSpacing / 2, tableSpacing);

        Table layoutTable = new Table();
        layoutTable.defaults();
        layoutTable.add(cardNameLabel).left().padRight(tableSpacing).spaceBottom(tableSpacing);
        layoutTable.add(cardNameField).expand().fill().minHeight(fieldHeight).spaceBottom(tableSpacing);
        layoutTable.row();
        layoutTable.add(cardSerialLabel).left().padRight(tableSpacing);
        layoutTable.add(cardSerialField).expand().fill().minHeight(fieldHeight);

        formTable = new Table();
        formTable.padTop(tableSpacing);
        formTable.add(layoutTable).expand().fill().padRight(tableSpacing).padLeft(tableSpacing);
        formTable.add(submitButton).height(ScreenLayout.itemSize).minWidth(ScreenLayout.topBarHeight).padRight(tableSpacing);
        formTable.row();
        formTable.add(new Image(GameAssets.separatorLine)).expand().fillX().colspan(2).spaceTop(tableSpacing);
        // pack sets the preferred size, then the width is stretched to the screen and the table is
        // placed just under the header using its preferred height.
        formTable.pack();
        formTable.setWidth(getWidth());
        formTable.invalidate();
        formTable.layout();
        formTable.setY(getHeight() - topBarHeight - formTable.getPrefHeight());

        contentGroup.addActor(formTable);

        itemList = new CarouselPane(new NinePatchDrawable(GameAssets.carouselPatch));
        itemList.setWidth(getWidth() - tableSpacing);
        // The carousel takes the height below the form minus two spacings and is centred
        // vertically in that space.
        itemList.setHeight(formTable.getY() - tableSpacing * 2);
        itemList.invalidate();
        itemList.layout();
        itemList.setPosition(tableSpacing / 2, formTable.getY() / 2 - itemList.getHeight() / 2);

        contentGroup.addActor(itemList);

        // usable inner height of the carousel
        PaymentValueView.cardValue = itemList.getHeight() - itemList.getStyle().background.getBottomHeight() - itemList.getStyle().background.getTopHeight() - itemList.getScrollBarHeight();

        addActor(contentGroup);
    }

    public final void closeWindow() {
        game.goBack();
    }

    /**
     * Applies a Payment to the form. Field names and hints change only when data exists; the
     * carousel is cleared in every case, refilled with one card per item, then re-centred
     * horizontally.
     */
    public final void setPaymentInfo(Payment obj) {
        payment = obj;

        headerLabel.setText(obj.desc);

        if (obj.data != null) {
            cardNameLabel.setText(payment.data.field_1_name);
            cardNameField.setMessageText(payment.data.field_1_desc);
            cardSerialLabel.setText(payment.data.field_2_name);
            cardSerialField.setMessageText(payment.data.field_2_desc);
        }

        itemList.clearItems();
        // Null data, null items or an empty list leave the carousel empty.
        if (obj.data != null && obj.data.items != null && obj.data.items.size() > 0) {
            int count = obj.data.items.size();
            PaymentValueView actor = null;
            for (int i = 0; i < count; i++) {
                actor = new PaymentValueView();
                actor.setPayment(payment.data.items.get(i), payment.data.charge_by_subid);
                itemList.addItem(actor);
            }

            if (actor != null) {
                // Every card has the same width, so the last one sets a negative spacing that
                // overlaps neighbours by a fifth: width 200 gives spacing -40.
                itemList.setSpacing(-actor.getWidth() / 5);
            }
        }
        itemList.layout();
        // Re-centres the carousel with the width its layout just produced.
        itemList.setPosition(getWidth() * 0.5f - itemList.getWidth() * 0.5f, formTable.getY() / 2 - itemList.getHeight() / 2);
    }

    @Override
    public final void onLanguageChanged(Language lang) {
        cardNameLabel.setText(LocalizedStrings.getText(634));
        cardNameField.setMessageText(LocalizedStrings.getText(634));
        cardSerialLabel.setText(LocalizedStrings.getText(635));
        cardSerialField.setMessageText(LocalizedStrings.getText(635));
        submitButton.setText(LocalizedStrings.getText(189));
    }

    @Override
    protected final boolean closeTopWindow() {
        if (super.closeTopWindow()) {
            return true;
        }
        return game.goBack();
    }

    @Override
    public final String getScreenName() {
        return "TopupCardWindow";
    }

    @Override
    public final void show() {
        super.show();

        // Takes input for this screen, drops any open dialogs and re-adds the background and
        // content; addActor moves contentGroup if it is already attached.
        Gdx.input.setInputProcessor(this);
        Dialogs.clearAllDialogs();
        setBackground2(headerBackground);
        addActor(contentGroup);

        // Both fields start empty every time the screen is shown, while the payment data stays.
        cardNameField.setText("");
        cardSerialField.setText("");
    }
}
