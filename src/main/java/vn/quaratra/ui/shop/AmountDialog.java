/*
 * Builds a modal panel where the user picks a quantity of something sold at a unit price. The user
 * either drags a slider over the preset amounts in AMOUNT_STEPS or types a number, and the panel
 * shows the running total and the user's coin balance. configure fills the captions for the chosen
 * mode, limits the slider to the steps the current coin balance can pay for, resets the amount to
 * the first step and starts the icon load. The package-private fields (amountField, amountSlider,
 * totalLabels, price, mode, callback, requestId, boundId) are read and updated by the slider,
 * text-field, confirm and icon listeners. relayout sizes and places every child, and it runs again
 * whenever texts or the icon change.
 */
package vn.quaratra.ui.shop;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Scaling;

import vn.quaratra.client.ItemImageLoader;
import vn.quaratra.screen.GameAssets;
import vn.quaratra.screen.LocalizedStrings;
import vn.quaratra.screen.ScreenLayout;
import vn.quaratra.screen.ViewUtils;
import vn.quaratra.screen.WidgetFactory;
import vn.me.engine.ui.AbstractScreen;
import vn.me.engine.ui.BackgroundGroup;
import vn.me.engine.ui.DualCallback;
import vn.me.engine.ui.InputTextField;
import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GameController;

/**
 * Amount selection dialog with a slider, icon display, and price calculation.
 *
 * <p>Slider step increments are in {@link #AMOUNT_STEPS}.
 */
public final class AmountDialog extends BackgroundGroup {

    // Static values

    /** Slider step values for amount selection — each entry is a multiplier. */
    static final int[] AMOUNT_STEPS = {1, 2, 5, 10, 20, 50, 100, 200, 500, 1000, 2000, 5000, 10000, 20000, 50000, 100000};

    // Instance fields
    /** Current request ID for async icon loading. */
    int requestId;
    /** Price per unit. */
    long price;
    /** Callback accepting the selected amount. */
    ValueCallback callback;
    /** Dialog mode: 2 selects the first set of captions, any other value the second. */
    int mode;
    /** Request ID bound to the current icon, or -1. */
    int boundId;

    /**
     * Region listener for async icon loading.
     * Updates icon if bound to current request, ignores stale responses.
     */
    private final DualCallback regionListener = new AmountDialogListener(this);

    /** Panel container. */
    private vn.quaratra.ui.widget.BackgroundGroup panel;
    /** Info labels: [0] = caption, [1] = info text. */
    private Label[] infoLabels;
    /** Caption label beside the amount field. */
    private Label amountLabel;
    /** Text field for entering amount directly. */
    InputTextField amountField;
    /** Balance labels: [0] = "1 X=", [1] = unit price. */
    private Label[] balanceLabels;
    /** Icon drawable. */
    private TextureRegionDrawable iconDrawable;
    /** Icon image. */
    private Image iconImage;
    /** Amount selection slider. */
    Slider amountSlider;
    /** Total labels: [0] = "Win:", [1] = calculated total. */
    Label[] totalLabels;
    /** Confirm button. */
    private com.badlogic.gdx.scenes.scene2d.ui.TextButton confirmButton;
    /** Cancel button. */
    private com.badlogic.gdx.scenes.scene2d.ui.TextButton cancelButton;
    /** User balance labels: [0] = balance caption, [1] = balance value. */
    private Label[] userBalanceLabels;

    public AmountDialog() {
        // The dialog itself only carries the dim background; every visible widget sits on the
        // nested panel, which relayout centres inside the dialog.
        enableDismiss();
        this.setBackgroundRegion(GameAssets.dimBackground);
        this.panel = new vn.quaratra.ui.widget.BackgroundGroup();
        this.panel.background = new NinePatchDrawable(GameAssets.panelPatch);

        this.infoLabels = new Label[2];
        this.infoLabels[0] = WidgetFactory.createBackgroundLabel(null, GameAssets.defaultFont, null, "");
        this.infoLabels[1] = WidgetFactory.createBackgroundLabel(null, GameAssets.defaultFont, ScreenLayout.highlightColor, "");

        this.amountLabel = WidgetFactory.createBackgroundLabel(null, GameAssets.defaultFont, null, "");
        // Starts empty; AmountFieldListener re-parses the whole text on every key typed, and
        // configure writes the first step amount into it.
        this.amountField = WidgetFactory.createTextField(1, "", "");
        this.amountField.setTextFieldListener(new AmountFieldListener(this));

        this.balanceLabels = new Label[2];
        this.balanceLabels[0] = WidgetFactory.createBackgroundLabel(null, GameAssets.defaultFont, null, "");
        this.balanceLabels[1] = WidgetFactory.createBackgroundLabel(null, GameAssets.defaultFont, ScreenLayout.highlightColor, "");

        this.iconDrawable = new TextureRegionDrawable(GameAssets.defaultIconRegion);
        this.iconImage = new Image(this.iconDrawable);
        this.iconImage.setScaling(Scaling.fit);

        // The slider value is an index into AMOUNT_STEPS, not an amount; configure replaces this
        // range with 0 up to the last affordable index, and the step of 1 keeps the value on whole
        // indices.
        this.amountSlider = new Slider(1, 2, 1, false, GameAssets.skin.get(Slider.SliderStyle.class));
        this.amountSlider.addListener(new AmountSliderListener(this));

        this.totalLabels = new Label[2];
        this.totalLabels[0] = WidgetFactory.createBackgroundLabel(null, GameAssets.defaultFont, null, "Win:");
        this.totalLabels[1] = WidgetFactory.createBackgroundLabel(null, GameAssets.defaultFont, ScreenLayout.highlightColor, "");

        // Created with empty text because configure sets the confirm caption according to mode.
        this.confirmButton = WidgetFactory.createDefaultTextButton(GameAssets.skin, "", new ConfirmListener(this));
        this.cancelButton = WidgetFactory.createDefaultTextButton(GameAssets.skin, LocalizedStrings.getText(567), new CancelListener(this));

        this.userBalanceLabels = new Label[2];
        this.userBalanceLabels[0] = WidgetFactory.createBackgroundLabel(null, GameAssets.defaultFont, null, "");
        this.userBalanceLabels[1] = WidgetFactory.createBackgroundLabel(null, GameAssets.defaultFont, ScreenLayout.highlightColor, "");

        this.panel.addActor(this.infoLabels[0]);
        this.panel.addActor(this.infoLabels[1]);
        this.panel.addActor(this.amountLabel);
        this.panel.addActor(this.amountField);
        this.panel.addActor(this.iconImage);
        this.panel.addActor(this.balanceLabels[0]);
        this.panel.addActor(this.balanceLabels[1]);
        this.panel.addActor(this.amountSlider);
        this.panel.addActor(this.totalLabels[0]);
        this.panel.addActor(this.totalLabels[1]);
        this.panel.addActor(this.confirmButton);
        this.panel.addActor(this.cancelButton);
        this.panel.addActor(this.userBalanceLabels[0]);
        this.panel.addActor(this.userBalanceLabels[1]);
        this.addActor(this.panel);
        // Runs once here so every widget has a size and position before configure is first called.
        this.relayout();
    }

    /**
     * Finds the highest slider step index whose total cost fits in the balance.
     *
     * @param balance      the available balance
     * @param pricePerUnit price per unit
     * @return the step index, never below 0 and never above the last index
     */
    private static int findStepIndex(long balance, long pricePerUnit) {
        // Walks the steps upward and stops at the first one whose cost exceeds the balance,
        // returning the index before it. Example: balance 120 and price 10 give costs 10, 20, 50,
        // 100, then 200 > 120 at index 4, so index 3 (amount 10) is returned. The product is a
        // long because pricePerUnit is long.
        int i;
        for (i = 0; i < AMOUNT_STEPS.length; i++) {
            if (AMOUNT_STEPS[i] * pricePerUnit > balance) {
                --i;
                // If even the first step is too expensive, i becomes -1 and is clamped to 0;
                // configure does not call this method when balance < price.
                return Math.max(0, i);
            }
        }
        // Reached only when every step fits, which leaves i equal to the array length; it is
        // pulled back to the last index (amount 100000).
        if (i >= AMOUNT_STEPS.length) {
            i = AMOUNT_STEPS.length - 1;
        }
        return i;
    }

    /**
     * Sets the icon for the dialog.
     *
     * @param region the texture region for the icon
     */
    final void setIcon(TextureRegion region) {
        // A null region is replaced by the region of GameAssets.placeholder before it goes into
        // the shared drawable.
        TextureRegion actualRegion = region == null ? GameAssets.placeholder.getRegion() : region;
        iconDrawable.setRegion(actualRegion);
        iconImage.setDrawable(iconDrawable);
    }

    /**
     * Relayout all components.
     */
    final void relayout() {
        // Sizes are computed first and positions afterwards, bottom row upward, because each row's
        // Y is taken from the top of the row placed below it.
        int padding = ScreenLayout.padding;
        int padding2 = padding * 2;

        // Laying out first makes getPrefWidth reflect the button texts that configure may have
        // just changed.
        confirmButton.layout();
        cancelButton.layout();
        // Match widths
        confirmButton.setWidth(Math.max(cancelButton.getPrefWidth(), Math.max(confirmButton.getPrefWidth(), ScreenLayout.topBarHeight)));
        confirmButton.setHeight(ScreenLayout.itemSize);
        confirmButton.invalidate();
        confirmButton.layout();

        cancelButton.setSize(confirmButton.getWidth(), confirmButton.getHeight());
        cancelButton.invalidate();
        cancelButton.layout();

        // Each label is packed to its current text so the widths summed for the panel below are up
        // to date.
        infoLabels[0].pack();
        infoLabels[1].pack();
        amountLabel.pack();
        balanceLabels[0].pack();
        balanceLabels[1].pack();
        totalLabels[0].pack();
        totalLabels[1].pack();
        userBalanceLabels[0].pack();
        userBalanceLabels[1].pack();

        amountField.setHeight(ScreenLayout.smallSize);

        // Icon sizing
        iconImage.setHeight(infoLabels[0].getHeight() + padding + Math.max(amountLabel.getHeight(), amountField.getHeight()));
        iconImage.setWidth(iconImage.getHeight() * 3f / 2f);
        iconImage.invalidate();
        iconImage.layout();

        // Panel sizing
        panel.setWidth(Math.max(
                balanceLabels[0].getWidth() + padding + balanceLabels[1].getWidth() + padding2 + totalLabels[0].getWidth() + padding + totalLabels[1].getWidth() + padding2 * 2,
                Math.max(this.getWidth() * 2f / 3f, infoLabels[0].getWidth() + padding + infoLabels[1].getWidth() + padding + iconImage.getWidth() + padding2 * 2)));
        panel.setWidth((int) Math.min(AbstractScreen.designWidth, panel.getWidth()));
        // The height stacks the icon (covering the info and amount rows), the slider, the price
        // row, the balance row and the buttons, with padding between rows and double padding at
        // the top and bottom. The cast keeps whole pixels.
        panel.setHeight((int) (iconImage.getHeight() + padding + ScreenLayout.innerSize + padding + balanceLabels[0].getHeight() + padding + userBalanceLabels[0].getHeight() + padding + confirmButton.getHeight() + padding2 * 2));

        // Slider
        amountSlider.setSize(panel.getWidth() - padding2 * 2, ScreenLayout.innerSize);
        amountSlider.invalidate();
        amountSlider.layout();

        // Position bottom row
        confirmButton.setPosition(panel.getWidth() / 2f - confirmButton.getWidth() - padding, padding2);
        cancelButton.setPosition(panel.getWidth() / 2f + padding, confirmButton.getY());

        userBalanceLabels[0].setPosition(padding2, confirmButton.getTop() + padding);
        userBalanceLabels[1].setPosition(userBalanceLabels[0].getRight() + padding, userBalanceLabels[0].getY());

        // The price row goes above the user-balance row, and the slider above the price row.
        balanceLabels[0].setPosition(padding2, userBalanceLabels[0].getTop() + padding);
        balanceLabels[1].setPosition(balanceLabels[0].getRight() + padding, balanceLabels[0].getY());

        // The total pair shares the price row, to the right of the unit price after a double gap.
        totalLabels[0].setPosition(balanceLabels[1].getRight() + padding2, balanceLabels[0].getY());
        totalLabels[1].setPosition(totalLabels[0].getRight() + padding, totalLabels[0].getY());

        amountSlider.setPosition(panel.getWidth() / 2f - amountSlider.getWidth() / 2, balanceLabels[0].getTop() + padding);

        // The label's X is known now, but the field's width has to wait until the icon is placed;
        // the label is centred vertically on the field.
        amountLabel.setX(balanceLabels[0].getX());
        amountField.setPosition(amountLabel.getRight() + padding, amountSlider.getTop() + padding);
        amountLabel.setY(amountField.getY() + amountField.getHeight() / 2f - amountLabel.getHeight() / 2f);

        infoLabels[0].setPosition(balanceLabels[0].getX(), amountField.getTop() + padding);
        infoLabels[1].setPosition(infoLabels[0].getRight() + padding, infoLabels[0].getY());

        // The icon is right-aligned with its bottom level with the amount field, so it spans the
        // amount and info rows.
        iconImage.setPosition(panel.getWidth() - padding2 - iconImage.getWidth(), amountField.getY());
        // The field stretches across the space between its label and the icon, with padding on
        // each side.
        amountField.setWidth((int) (iconImage.getX() - padding - amountLabel.getRight() - padding));
        amountField.invalidate();
        amountField.layout();

        // Centres the panel in the dialog, rounded to whole pixels.
        panel.setPosition((int) (this.getWidth() / 2f - panel.getWidth() / 2f),
                (int) (this.getHeight() / 2f - panel.getHeight() / 2f));
    }

    /**
     * Configures the dialog for a specific mode.
     *
     * @param requestId  the request ID
     * @param infoText   text shown next to the first caption
     * @param iconKey    icon resource key
     * @param price      price per unit
     * @param mode       dialog mode: 2 or any other value
     * @param callback   callback for confirmed amount
     */
    public final void configure(int requestId, String infoText, String iconKey,
                                 long price, int mode, ValueCallback callback) {
        // The listeners read these values: price for totals, mode for the confirm message's unit
        // word, and requestId for the icon check.
        this.requestId = requestId;
        this.price = price;
        this.mode = mode;

        // Both branches fill the same widgets; they differ only in which localized text ids supply
        // the first caption, the per-unit caption and the confirm button text.
        switch (mode) {
            case 2:
                infoLabels[0].setText(LocalizedStrings.getText(989) + ":");
                amountLabel.setText(LocalizedStrings.getText(990) + ":");
                balanceLabels[0].setText("1 " + LocalizedStrings.getText(991) + "=");
                amountField.setMessageText(LocalizedStrings.getText(990));
                infoLabels[1].setText(infoText);
                balanceLabels[1].setText(ViewUtils.formatWithUnit(price));
                confirmButton.setText(LocalizedStrings.getText(26));

                long voucherBalance = GameController.currentUser.getCoins();
                // If the balance cannot pay for even one unit, the range collapses to 0..0, so
                // only amount 1 can be selected. Otherwise the top of the range is the last
                // affordable step index. Example: balance 120 and price 10 give range 0..3,
                // amounts 1 to 10.
                int voucherSteps = voucherBalance < price ? 0 : findStepIndex(voucherBalance, price);
                amountSlider.setRange(0.0f, (float) voucherSteps);
                // Each configure starts at index 0, so the amount begins at AMOUNT_STEPS[0].
                amountSlider.setValue(0.0f);
                break;
            default:
                infoLabels[0].setText(LocalizedStrings.getText(1006) + ":");
                amountLabel.setText(LocalizedStrings.getText(990) + ":");
                balanceLabels[0].setText("1 " + LocalizedStrings.getText(1007) + "=");
                amountField.setMessageText(LocalizedStrings.getText(990));
                infoLabels[1].setText(infoText);
                balanceLabels[1].setText(ViewUtils.formatWithUnit(price));
                confirmButton.setText(LocalizedStrings.getText(318));

                long goldBalance = GameController.currentUser.getCoins();
                int goldSteps = goldBalance < price ? 0 : findStepIndex(goldBalance, price);
                amountSlider.setRange(0.0f, (float) goldSteps);
                amountSlider.setValue(0.0f);
                break;
        }

        cancelButton.setText(LocalizedStrings.getText(567));

        // Initialize values
        int currentAmount = AMOUNT_STEPS[Math.round(amountSlider.getValue())];
        amountField.setText("" + currentAmount);
        totalLabels[1].setText(ViewUtils.formatGrouped(currentAmount * price));
        totalLabels[1].pack();

        this.callback = callback;
        // When loadRegion returns the placeholder, boundId is set to requestId so that a later
        // onAccept or onReject on regionListener is applied. Any other region sets boundId to -1,
        // which makes the listener's boundId == requestId check fail for any other request id, so
        // late callbacks leave the icon alone.
        TextureRegion region = ItemImageLoader.loadRegion(iconKey, regionListener);
        if (region == ItemImageLoader.getPlaceholderRegion()) {
            this.boundId = requestId;
        } else {
            this.boundId = -1;
        }

        setIcon(region);
        // The balance is read again at display time. relayout runs last because almost every text
        // and the icon may have changed size.
        userBalanceLabels[0].setText(LocalizedStrings.getText(1019) + ":");
        userBalanceLabels[1].setText(ViewUtils.formatGrouped(GameController.currentUser.getCoins()));
        relayout();
    }
}
