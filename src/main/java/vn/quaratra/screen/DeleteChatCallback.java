package vn.quaratra.screen;

import vn.quaratra.dialog.Dialogs;
import vn.me.engine.ui.ValueCallback;

/** Closes the menu and asks for a number for the selected chat. */
final class DeleteChatCallback implements ValueCallback {
    final ChatScreen owner;

    DeleteChatCallback(ChatScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object o) {
        // The menu closes before the input dialog opens; the entered text goes to
        // DeleteChatInputCallback.
        ChatScreen.toggleTabPanelOf(owner, false);
        Dialogs.showChoiceDialog(new DeleteChatInputCallback(this), LocalizedStrings.getText(364),
                LocalizedStrings.getText(14), LocalizedStrings.getText(14), 1);
    }
}
