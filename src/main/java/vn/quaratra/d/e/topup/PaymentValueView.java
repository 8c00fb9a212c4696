/*
 * Draws one card of the top-up carousel for a Payment: the money amount on a coin button at the
 * top right, the win value at the bottom, a coin icon at the left and a promotion badge on the
 * top-left corner. setPayment fills the texts, picks a tier background and coin by the charge sub
 * id, then sizes the card and positions every child, so it has to run before the card is measured.
 */
package vn.quaratra.d.e.topup;

import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import iwin.vn.json.message.objects.payment.Payment;

import vn.quaratra.screen.GameAssets;
import vn.quaratra.screen.LocalizedStrings;
import vn.quaratra.screen.ScreenLayout;
import vn.quaratra.screen.ViewUtils;
import vn.quaratra.screen.WidgetFactory;
import vn.quaratra.ui.widget.BackgroundGroup;
import vn.me.engine.ui.Language;

public final class PaymentValueView extends BackgroundGroup {
    /**
     * Inner height of the carousel, written by TopupCardWindow after it lays out its list.
     */
    public static float cardValue;
    /**
     * Fixed card width measured from a sample string in the regular font, so every card has the
     * same width whatever its values.
     */
    private static final float bgWidth = new GlyphLayout(GameAssets.regularFont, "9.999.999.999 win").width;
    /**
     * Half of ScreenLayout.padding by integer division, at least 2: padding 6 gives 3, padding 3
     * gives max(2, 1) = 2.
     */
    private static final int padding = Math.max(2, ScreenLayout.padding / 2);
    private Image leftIcon;
    private Image promoIcon;
    private Label valueLabel;
    private ImageTextButton amountButton;

    public PaymentValueView() {
        leftIcon = new Image(GameAssets.coinIcon);
        promoIcon = new Image(GameAssets.promoBadgeVi);
        valueLabel = WidgetFactory.createBackgroundLabel((Drawable) null, GameAssets.regularFont, ScreenLayout.highlightColor, "");

        ImageTextButton.ImageTextButtonStyle style = new ImageTextButton.ImageTextButtonStyle();
        // Up and down share one drawable and touches are disabled below, so the button only works
        // as a labelled picture.
        style.up = style.down = GameAssets.buttonBackground;
        style.imageUp = GameAssets.coinDefault;
        style.font = GameAssets.regularFont;
        style.fontColor = (Color.valueOf("00a1e4"));
        amountButton = new ImageTextButton("", style);

        // right-aligned
        amountButton.getLabel().setAlignment(16);
        amountButton.getImage().setAlign(16);
        amountButton.setTouchable(Touchable.disabled);

        // icon on top, label below, both right-aligned
        amountButton.clearChildren();
        // After clearChildren empties the table, the cells are rebuilt as image over label,
        // right-aligned with twice the padding on the right.
        amountButton.right().padTop(amountButton.getPadBottom())
                .padRight(padding * 2)
                .defaults().fill().expandX().pad(0f);
        amountButton.add(amountButton.getImage()).expandY();
        amountButton.row();
        amountButton.add(amountButton.getLabel());

        addActor(amountButton);
        addActor(leftIcon);
        addActor(valueLabel);
        addActor(promoIcon);
    }

    public final void setPayment(Payment payment, byte chargeSubid) {
        // A null amount shows 0; otherwise the value passes through intValue() before it is
        // widened to long.
        long moneyAmount = payment.money != null ? payment.money.intValue() : 0;
        amountButton.setText(ViewUtils.formatGrouped(moneyAmount) + "\n vn\u0111");

        // Sub ids 4, 5 and 8 pick the bronze, silver and gold background and coin; any other id
        // uses the default pair.
        switch (chargeSubid) {
            case 4:
                background = GameAssets.bgBronze;
                amountButton.getStyle().imageUp = GameAssets.coinBronze;
                break;
            case 5:
                background = GameAssets.bgSilver;
                amountButton.getStyle().imageUp = GameAssets.coinSilver;
                break;
            case 8:
                background = GameAssets.bgGold;
                amountButton.getStyle().imageUp = GameAssets.coinGold;
                break;
            default:
                background = GameAssets.bgDefault;
                amountButton.getStyle().imageUp = GameAssets.coinDefault;
                break;
        }

        long winValue = payment.win != null ? payment.win.intValue() : 0;
        valueLabel.setText(ViewUtils.formatWithUnit(winValue));
        valueLabel.layout();
        valueLabel.pack();

        long promoValue = payment.win_promotion != null ? payment.win_promotion.intValue() : 0;
        // The badge is visible only for a positive promotion value; its drawable follows the
        // current language, vi or any other.
        promoIcon.setVisible(promoValue > 0);
        promoIcon.setDrawable(LocalizedStrings.getLanguage() == Language.vi ? GameAssets.promoBadgeVi : GameAssets.promoBadgeDefault);
        // Size is always two thirds of the default badge's minimum size, whichever drawable is
        // shown.
        promoIcon.setSize(GameAssets.promoBadgeDefault.getMinWidth() * 2 / 3f, GameAssets.promoBadgeDefault.getMinHeight() * 2 / 3f);
        promoIcon.invalidate();
        promoIcon.layout();

        // Height stacks padding, win label, padding, coin icon, half padding, badge and padding:
        // with padding 3, label 20, icon 30 and badge 40 that is 3+20+3+30+1+40+3 = 100.
        setSize(bgWidth + padding * 2,
                padding + valueLabel.getHeight() + padding + leftIcon.getHeight() + padding / 2 + promoIcon.getHeight() + padding);
        // The win label is centred horizontally and rests on the bottom padding.
        valueLabel.setPosition(getWidth() / 2 - valueLabel.getWidth() / 2,
                padding);
        // The amount button fills the space right of the left icon and above the win label,
        // anchored to the top-right corner.
        amountButton.setSize(getWidth() - leftIcon.getWidth(), getHeight() - valueLabel.getTop());
        amountButton.invalidate();
        amountButton.layout();
        amountButton.setPosition(getWidth() - amountButton.getWidth(),
                getHeight() - amountButton.getHeight());
        // The coin icon sits directly above the win label at the left padding.
        leftIcon.setPosition(padding, valueLabel.getTop());
        // A negative x lets the badge hang one third of its width past the card's left edge.
        promoIcon.setPosition(-promoIcon.getWidth() / 3, getHeight() - promoIcon.getHeight() - padding);
    }
}
