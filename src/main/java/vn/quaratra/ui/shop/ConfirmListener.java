/*
 * Confirm button action. It re-reads the typed amount and refreshes the total, then passes the
 * amount to the dialog's callback if it is between 1 and the largest step. A larger amount shows a
 * message instead. Without a callback, nothing happens.
 */
package vn.quaratra.ui.shop;

import vn.quaratra.screen.LocalizedStrings;
import vn.quaratra.screen.ViewUtils;
import vn.quaratra.dialog.Dialogs;
import vn.me.engine.ui.ValueCallback;

/**
 * Confirm button callback for amount dialog.
 */
final class ConfirmListener implements ValueCallback {
    final AmountDialog dialog;

    ConfirmListener(AmountDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void accept(Object ignored) {
        if (dialog.callback != null) {
            // num stays 0 when the text does not parse, so empty or invalid input, zero and
            // negatives reach neither the callback nor the message.
            int num = 0;
            try {
                num = Integer.parseInt(dialog.amountField.getText());
                dialog.amountField.setText("" + num);
                dialog.totalLabels[1].setText(ViewUtils.formatGrouped((long) num * dialog.price));
                dialog.totalLabels[1].pack();
            } catch (Exception ignored2) {
            }

            if (num > 0) {
                // Above the last step (100000), the message is localized text 1009 formatted with
                // that maximum, plus a unit word chosen by mode; the dialog is not removed here.
                if (num > AmountDialog.AMOUNT_STEPS[AmountDialog.AMOUNT_STEPS.length - 1]) {
                    int maxVal = AmountDialog.AMOUNT_STEPS[AmountDialog.AMOUNT_STEPS.length - 1];
                    String maxAmountMsg = String.format(LocalizedStrings.getText(1009), maxVal);
                    String unitLabel = dialog.mode == 2 ? LocalizedStrings.getText(991) : LocalizedStrings.getText(1004);
                    Dialogs.showMessageDialog(maxAmountMsg + " " + unitLabel + "!");
                } else {
                    dialog.callback.accept(num);
                }
            }
        }
    }
}
