/*
 * Two-button confirmation dialog with a wrapped, centred message. Enter and Escape fire the same
 * callbacks as the confirm and cancel buttons, and the chosen callback runs before the dialog
 * hides.
 */
package vn.quaratra.ui.widget;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Align;

import vn.quaratra.screen.LocalizedStrings;
import vn.quaratra.screen.ScreenLayout;
import vn.me.engine.ui.ValueCallback;

public final class ConfirmDialog
        extends BaseDialog {
    public ConfirmDialog(final String title, final String message, final String confirmButtonString, final ValueCallback confirmAction, final String cancelButtonString, final ValueCallback cancelAction, final Skin skin) {
        super(title, skin);
        // The message column is at least threeFifthsWidth and at most wideWidth wide.
        this.getContentTable().defaults().minWidth(ScreenLayout.threeFifthsWidth).maxWidth(ScreenLayout.wideWidth);
        this.getContentTable().defaults().minHeight(ScreenLayout.headerHeight);
        final Label label = new Label(message, skin);
        label.setWrap(true);
        label.setAlignment(Align.center);
        this.getContentTable().add(label);
        // Each ValueCallback is stored as its button's result object, so result receives it on a
        // click or key press.
        this.button(confirmButtonString, confirmAction);
        this.button(cancelButtonString, cancelAction);
        this.key(Keys.ENTER, confirmAction).key(Keys.ESCAPE, cancelAction);
        this.pack();
    }

    public ConfirmDialog(final String title, final String message, final ValueCallback confirmAction, final ValueCallback cancelAction, final Skin skin) {
        // Both captions come from LocalizedStrings.
        this(title, message, LocalizedStrings.getText(400), confirmAction, LocalizedStrings.getText(212), cancelAction, skin);
    }

    @Override
    protected final void result(final Object object) {
        // A null callback only hides the dialog; any other object must be a ValueCallback.
        // super.result is not called, so BaseDialog's click recording does not happen here.
        if (object != null) {
            ((ValueCallback) object).accept(this);
        }
        this.hide();
    }
}
