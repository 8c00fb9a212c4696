/*
 * Shows a dialog with a title, a message, a shrinking seconds counter, a text field and an OK
 * button, centred under the top icon. configure must run before show: it sets the item id, builds
 * each child widget once and reuses it afterwards, and works out every size and position along
 * with the dialog's width and height. show starts the countdown, and draw then advances it each
 * frame, rewrites the counter and resizes the text field to suit. When the timer completes, a
 * localized message is shown.
 */
package vn.quaratra.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import vn.quaratra.screen.GameAssets;
import vn.quaratra.screen.LocalizedStrings;
import vn.quaratra.screen.ScreenLayout;
import vn.quaratra.screen.WidgetFactory;
import vn.quaratra.ui.widget.ClosableDialog;
import vn.quaratra.ui.widget.TweenTimer;
import vn.me.engine.ui.AbstractScreen;
import vn.me.engine.ui.InputTextField;
import vn.me.engine.ui.ValueCallback;

/**
 * The dialog with countdown.
 */
public final class CountdownDialog extends ClosableDialog {
    /** Icon image width. */
    private static final int iconWidth = GameAssets.iconRegion.getRegionWidth();
    /** Icon image height. */
    private static final int iconHeight =
            GameAssets.iconRegion.getRegionHeight();
    /**
     * Worked out in configure. draw reapplies them every frame, and animateIn and keepInsideStage
     * use them to place the window.
     */
    private float dialogWidth;
    private float dialogHeight;
    private Label titleLabel;
    private Label messageLabel;
    private Label amountLabel;
    private Image iconImage;

    /** Text input submitted with the OK action. */
    InputTextField input;

    /** 'Ok' button. */
    private TextButton okButton;

    /** Action code set when the dialog is configured. */
    int actionCode;

    /**
     * Sent by CountdownConfirmListener together with the text typed into input.
     */
    int itemId;

    /**
     * Countdown listener and timer.
     */
    final ValueCallback okListener = new CountdownConfirmListener(this);
    /**
     * Its duration is in seconds and is set by configure. show starts it and draw advances it by
     * the frame delta.
     */
    private TweenTimer countdown = new TweenTimer();

    /**
     * Creates an empty countdown dialog.
     */
    public CountdownDialog() {
        super("");
    }

    /**
     * Configures the dialog with the given parameters.
     *
     * @param itemId   id sent with the entered text
     * @param seconds  the time left in seconds
     * @param title    the title of the dialog
     * @param message  the message to display
     */
    public void configure(int itemId, int seconds, String title, String
            message) {

        actionCode = 3001;
        this.itemId = itemId;

        // clear drops every child, so each widget below is re-added on every configure, but each
        // one is created only the first time.
        clear();

        // The width is the design width less the icon width and two paddings: 800 - 100 - 2*10 =
        // 680.
        setWidth(AbstractScreen.designWidth - GameAssets.iconRegion.getRegionWidth()
                - ScreenLayout.padding * 2);
        setBackground(new NinePatchDrawable(GameAssets.dialogBackground));

        if (titleLabel == null) {
            titleLabel = WidgetFactory.createBackgroundLabel((Drawable) null,
                    GameAssets.regularFont, null, "");
            titleLabel.setAlignment(Align.left);
            titleLabel.setWrap(true);
        }
        addActor(titleLabel);

        if (messageLabel == null) {
            messageLabel = WidgetFactory.createBackgroundLabel((Drawable) null,
                    GameAssets.regularFont, ScreenLayout.accentYellow, "");
            messageLabel.setAlignment(Align.left);
            messageLabel.setWrap(true);
        }
        addActor(messageLabel);

        if (amountLabel == null) {
            amountLabel = WidgetFactory.createBackgroundLabel(new
                    TextureRegionDrawable(GameAssets.countdownBadge),
                    GameAssets.regularFont, Color.WHITE, "0");
        }
        addActor(amountLabel);

        if (iconImage == null) {
            iconImage = new Image(GameAssets.dialogDivider);
        }
        addActor(iconImage);

        if (input == null) {
            input = WidgetFactory.createTextField(0, "", "");
            input.submitListener = new ShopTabCallback(this);
        }
        addActor(input);

        if (okButton == null) {
            okButton = WidgetFactory.createDefaultTextButton(GameAssets.skin,
                    "OK", new ShopTabCallbackAlt(this));
        }
        addActor(okButton);

        // Ends any run left from an earlier configure before the new duration is set; show starts
        // it again.
        countdown.finish();
        countdown.duration = seconds;
        input.setText("");
        titleLabel.setText(title);
        messageLabel.setText(message);
        amountLabel.setText(seconds + "");

        float padding = ScreenLayout.padding;

        // background insets
        float minLeft = 0, minRight = 0, minTop = 0, minBottom = 0;

        // Each inset is the background's edge size plus padding: a 12-pixel left edge with padding
        // 8 gives left = 20.
        if (getBackground() != null) {
            minLeft = getBackground().getLeftWidth();
            minRight = getBackground().getRightWidth();
            minTop = getBackground().getTopHeight();
            minBottom = getBackground().getBottomHeight();
        }

        float left = minLeft + padding;
        float right = minRight + padding;
        float top = minTop + padding;
        float bottom = minBottom + padding;

        pad(top, left, bottom, right);
        dialogWidth = getWidth();

        // update the top line
        titleLabel.setWidth(getWidth() - left - right);
        titleLabel.layout();
        titleLabel.setHeight(titleLabel.getPrefHeight());
        titleLabel.setX(left);

        // update the mid section
        iconImage.setX(getWidth() - right - iconImage.getWidth());

        // The icon is pinned to the right inset, and the message fills the space from the left
        // inset to one padding short of the icon.
        messageLabel.setWidth(iconImage.getX() - padding - left);
        messageLabel.layout();
        // need to reprocess the preferred height
        messageLabel.setHeight(messageLabel.getPrefHeight());

        messageLabel.setX(left);
        // The badge's minimum size sets the counter's size, so its width stays the same whatever
        // number it shows.
        amountLabel.setSize(amountLabel.getStyle().background.getMinWidth(),
                amountLabel.getStyle().background.getMinHeight());
        amountLabel.layout();
        amountLabel.setX(left);
        // The input fills the gap between the counter's right edge and the icon, with one padding
        // on each side.
        input.setSize(iconImage.getX() - padding - amountLabel.getRight() -
                padding, ScreenLayout.smallSize);
        input.invalidate();
        input.layout();
        input.setX(amountLabel.getRight() + padding);

        okButton.setSize(ScreenLayout.topBarHeight, ScreenLayout.itemSize);
        okButton.invalidate();
        okButton.layout();

        // The height stacks the title, the taller of the icon or the message-plus-counter block,
        // both insets, the button and one padding: 30 + max(80, 40+50) + 20 + 20 + 40 + 8 = 208.
        dialogHeight = titleLabel.getHeight() + Math.max(iconImage.getHeight(),
                messageLabel.getHeight() + amountLabel.getHeight()) + bottom + top +
                okButton.getHeight() + padding;

        setHeight(dialogHeight);

        // reposition the components
        float topSectionY = getHeight() - top - titleLabel.getHeight();
        // Scene2d's y axis grows upward, so the title's y is the height less the top inset and its
        // own height.
        titleLabel.setY(topSectionY);

        messageLabel.setY(titleLabel.getY() - messageLabel.getHeight());
        float h = Math.max(iconImage.getHeight(), messageLabel.getHeight() +
                amountLabel.getHeight());
        // The middle band lies right under the title and is h tall, and the icon is centred on its
        // midpoint.
        float midSectionY = titleLabel.getY() - h / 2;
        iconImage.setY(midSectionY - iconImage.getHeight() / 2);

        // The counter is placed so that the message-plus-counter block is centred on the same
        // midpoint as the icon.
        amountLabel.setY(midSectionY - (amountLabel.getHeight() +
                messageLabel.getHeight()) / 2);
        // The input is centred in a band as tall as the taller of the counter and the input,
        // starting at the message's bottom edge.
        input.setY(messageLabel.getY() - Math.max(amountLabel.getHeight(),
                input.getHeight()) / 2 - input.getHeight() / 2);

        // The OK button is centred across the dialog and sits on the bottom inset.
        okButton.setPosition(dialogWidth / 2 - okButton.getWidth() / 2,
                bottom);
    }

    @Override
    public void animateIn() {
        // With stage height 480, dialogHeight 200 and iconHeight 64, the window's y is 480 - 200 -
        // 32 = 248.
        if (getStage() != null) {
            // position the window under icon
            setX(getStage().getWidth() / 2 - dialogWidth / 2);
            setY(getStage().getHeight() - dialogHeight - iconHeight / 2);
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // manually set width/height since different screen sizes
        setSize(dialogWidth, dialogHeight);
        super.draw(batch, parentAlpha);

        // update the timer
        if (countdown.isRunning()) {
            // The timer advances only while it is running, so nothing counts down before show
            // calls start.
            countdown.update(Gdx.graphics.getDeltaTime());

            if (countdown.isComplete()) {
                Dialogs.showMessage(LocalizedStrings.getText(1031), false);
            }

            // The remaining seconds are duration times the progress still left, rounded: 30 * (1 -
            // 0.5) = 15.
            amountLabel.setText("" + Math.round(countdown.duration * (1 -
                    countdown.getProgress())));
            amountLabel.setSize(amountLabel.getStyle().background
                    .getMinWidth(), amountLabel.getStyle().background.getMinHeight());
            amountLabel.layout();

            // update the textfield width
            float padding = ScreenLayout.padding;
            // The input's width is worked out again from the counter's right edge, the same way
            // configure does it.
            input
                    .setWidth(iconImage.getX() -
                            padding - amountLabel.getRight() - padding);

            input.invalidate();
            input.layout();

            input.setX(padding + amountLabel.getRight());
        }
    }

    @Override
    protected void keepInsideStage() {
        // Uses the same under-icon placement as animateIn in place of the base clamping, so the
        // window keeps that spot.
        if (getStage() != null) {
            // position the window under icon
            setX(getStage().getWidth() / 2 - dialogWidth / 2);
            setY(getStage().getHeight() - dialogHeight - iconHeight / 2);
        }
    }

    @Override
    public Dialog show(Stage stage) {
        // Starting the timer here makes the countdown begin from the moment the dialog is shown,
        // not from configure.
        countdown.start();
        return super.show(stage);
    }
}
