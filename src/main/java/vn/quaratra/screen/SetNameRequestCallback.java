/*
 * Closes the tab menu and opens a choice dialog. Its result goes to a single
 * SetNameResultCallback, created in the constructor and reused by every call.
 */
package vn.quaratra.screen;

import vn.quaratra.dialog.Dialogs;
import vn.me.engine.ui.ValueCallback;

/** Closes the menu and asks for a new chat name. */
final class SetNameRequestCallback implements ValueCallback {
    /**
     * Holds the last text entered, filled in by SetNameResultCallback.
     */
    String name;
    final ChatScreen owner;
    ValueCallback resultCallback;

    SetNameRequestCallback(ChatScreen owner) {
        this.owner = owner;
        resultCallback = new SetNameResultCallback(this);
    }

    @Override
    public final void accept(Object o) {
        ChatScreen.toggleTabPanelOf(owner, false);
        Dialogs.showChoiceDialog(resultCallback, LocalizedStrings.getText(797), "", LocalizedStrings.getText(797), 3);
    }
}
