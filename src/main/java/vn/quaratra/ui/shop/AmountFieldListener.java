/*
 * On every key typed, parses the whole field as an int, writes it back in canonical form and
 * refreshes the total as the amount times the dialog's price.
 */
package vn.quaratra.ui.shop;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;

import vn.quaratra.screen.ViewUtils;

/**
 * Text field listener for amount input.
 */
final class AmountFieldListener implements TextField.TextFieldListener {
    final AmountDialog dialog;

    AmountFieldListener(AmountDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void keyTyped(TextField source, char arg1) {
        try {
            // Empty, non-numeric or out-of-int-range text throws and is ignored, leaving the typed
            // text and the previous total; "012" becomes "12".
            int num = Integer.parseInt(dialog.amountField.getText());
            dialog.amountField.setText("" + num);
            dialog.totalLabels[1].setText(ViewUtils.formatGrouped((long) num * dialog.price));
            dialog.totalLabels[1].pack();
        } catch (NumberFormatException ignored) {
        }
    }
}
