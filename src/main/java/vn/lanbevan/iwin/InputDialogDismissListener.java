package vn.lanbevan.iwin;

import android.content.DialogInterface;

import com.badlogic.gdx.Gdx;

import vn.me.engine.ui.InputTextField;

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
            // submitListener. Action 1 only copies the text; other values drop the edit. The panel
            // is changed on the libGDX render thread, as InputTextWatcher does.
            final InputTextField panel = activity.panel;
            final int action = activity.inputAction;
            final String message = activity.messageInput.getText().toString();
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    switch (action) {
                        case 0:
                            panel.setText(message);
                            if (panel.submitListener != null) {
                                panel.submitListener
                                        .accept(new Object[]{message,
                                                action});
                            }
                            break;
                        case 1:
                            panel.setText(message);
                            break;
                    }
                }
            });
            // Reset to -1 so that a later dismiss without a new action copies nothing.
            activity.inputAction = -1;
        }
        activity.hideKeyboard();
    }
}
