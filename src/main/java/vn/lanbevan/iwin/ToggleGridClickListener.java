/*
 * Switches between the on-screen keyboard and the emoticon grid. If the keyboard is visible, it
 * sizes and shows the grid, then hides the keyboard; otherwise it hides the grid and shows the
 * keyboard.
 */
package vn.lanbevan.iwin;

import android.view.View;

import vn.quaratra.screen.ScreenLayout;

final class ToggleGridClickListener implements View.OnClickListener {
    final MainActivity activity;

    ToggleGridClickListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.keyboardVisible) {
            // The column count uses the same width formula as ShowInputDialogTask.
            activity.emotionGrid.setNumColumns(activity.getWindow().getDecorView()
                    .getWidth()
                    / (ScreenLayout.itemSize * 3 / 2));
            activity.emotionGrid.setVisibility(View.VISIBLE);
            activity.hideKeyboard();
        } else {
            activity.emotionGrid.setVisibility(View.GONE);
            activity.showKeyboard();
        }
        // In both branches the panel gets the editor's current text.
        activity.panel.setText(activity.messageInput
                .getText().toString());
    }
}
