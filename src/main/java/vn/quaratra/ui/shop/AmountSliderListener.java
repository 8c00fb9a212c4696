/*
 * Rounds the slider's float value to an index into AmountDialog.AMOUNT_STEPS and copies that
 * amount into the text field and the total label.
 */
package vn.quaratra.ui.shop;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import vn.quaratra.screen.ViewUtils;

/**
 * Slider change listener for amount dialog.
 */
final class AmountSliderListener extends ChangeListener {
    final AmountDialog dialog;

    AmountSliderListener(AmountDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        // Example: value 3.0 gives index 3, amount 10; with price 250 the total label shows 2500
        // through formatGrouped.
        int amount = AmountDialog.AMOUNT_STEPS[Math.round(dialog.amountSlider.getValue())];
        dialog.amountField.setText("" + amount);
        dialog.totalLabels[1].setText(ViewUtils.formatGrouped((long) amount * dialog.price));
        dialog.totalLabels[1].pack();
    }
}
