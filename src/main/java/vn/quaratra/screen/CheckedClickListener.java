/*
 * On each click of the owner's remember checkbox, shows localized message 832 in a one-button
 * dialog with no callback, but only while the box reads as checked.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import vn.quaratra.dialog.Dialogs;

final class CheckedClickListener extends ClickListener {
    final LoginAccountScreen owner;

    CheckedClickListener(LoginAccountScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        if (owner.rememberCheck.isChecked()) {
            Dialogs.showMessageWithButton(LocalizedStrings.getText(832), null);
        }
    }
}
