/*
 * Opens the native keyboard dialog for a libGDX text field, or closes it when the field is null.
 * It makes the field the activity's current panel and sets messageInput's input type, hint, text
 * and cursor from that field. It then shows or hides the emoticon button and grid, copies
 * messageInput's text back to the panel, and shows the dialog.
 */
package vn.lanbevan.iwin;

import android.text.InputType;
import android.view.View;

import vn.quaratra.screen.ScreenLayout;
import vn.me.engine.ui.InputTextField;
import vn.me.engine.util.StringUtils;

final class ShowInputDialogTask implements Runnable {
    final MainActivity activity;
    final InputTextField input;

    ShowInputDialogTask(MainActivity activity,
                        InputTextField input) {
        super();
        this.activity = activity;
        this.input = input;
    }

    @Override
    public final void run() {
        // A null input means close: the keyboard is hidden, then the dialog is dismissed.
        if (input == null) {
            activity.hideKeyboard();
            activity.keyboardDialog.dismiss();
        } else {
            if (activity.emotionButton != null) {
                // The emoticon button is shown only for filter mode 4; when emotionButton is null
                // this step is skipped.
                if (input.getFilterMode() == 4) {
                    activity.emotionButton.setVisibility(View.VISIBLE);
                } else {
                    activity.emotionButton.setVisibility(View.GONE);
                }
            }

            // Any exception from here on is swallowed, so a failure can leave panel already set
            // while the dialog is not shown.
            try {

                // panel is set first because the dismiss, editor-action and grid listeners read
                // activity.panel to know which field gets the text.
                activity.panel = input;

                switch (activity.panel.getFilterMode()) {
                    // Filter mode 1 gets a numeric keyboard and ignores password mode; any other
                    // mode gets text input, masked when the field is in password mode.
                    case 1:
                        activity.messageInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                        break;
                    default:
                        if (activity.panel.isPasswordMode()) {
                            activity.messageInput
                                    .setInputType(InputType.TYPE_CLASS_TEXT
                                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        } else {
                            activity.messageInput.setInputType(InputType.TYPE_CLASS_TEXT);
                        }
                        break;
                }

                if (!StringUtils.isEmpty(input.getMessageText())) {
                    activity.messageInput.setHint(input
                            .getMessageText());
                } else {
                    activity.messageInput.setHint("");
                }
                activity.messageInput.setText(input.getText());
                // The cursor goes at the end of the copied text, e.g. position 4 for a 4-character
                // text.
                activity.messageInput.setSelection(input.getText()
                        .length());

                // if keyboard visible -> initEmotionGrid
                if (activity.keyboardVisible) {
                    // Columns = window width / (itemSize * 3 / 2) with integer division; e.g.
                    // width 1080 and itemSize 80 give 1080 / 120 = 9.
                    activity.emotionGrid
                            .setNumColumns(activity.getWindow()
                                    .getDecorView().getWidth()
                                    / (ScreenLayout.itemSize * 3 / 2));

                    activity.emotionGrid.setVisibility(View.VISIBLE);
                } else {
                    activity.emotionGrid.setVisibility(View.GONE);
                }

                // The panel takes the text exactly as messageInput now holds it, so both start
                // from the same value.
                activity.panel.setText(activity.messageInput.getText().toString());

                activity.keyboardDialog.show();
            } catch (Exception e) {
            }
        }
    }
}
