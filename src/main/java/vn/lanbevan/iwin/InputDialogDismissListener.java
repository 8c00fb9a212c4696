package vn.lanbevan.iwin;

import android.content.DialogInterface;

final class InputDialogDismissListener implements DialogInterface.OnDismissListener {
    final MainActivity activity;

    InputDialogDismissListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (activity.panel != null) {
            // Action 0 copies the text to the panel and passes the text and action to
            // submitListener. Action 1 only copies the text; other values drop the edit.
            switch (activity.inputAction) {
                case 0:
                    String message =
                            activity.messageInput.getText().toString();
                    activity.panel.setText(message);
                    if (activity.panel.submitListener != null) {
                        activity.panel.submitListener
                                .accept(new Object[]{message,
                                        activity.inputAction});
                    }
                    break;
                case 1:
                    message = activity.messageInput.getText()
                            .toString();
                    activity.panel.setText(message);
                    break;
            }
            // Reset to -1 so that a later dismiss without a new action copies nothing.
            activity.inputAction = -1;
        }
        activity.hideKeyboard();
    }
}
