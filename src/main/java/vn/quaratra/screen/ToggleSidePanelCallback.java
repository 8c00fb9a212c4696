/*
 * On Android and iOS, shows the device keyboard for the chat input and returns. On any other
 * application type, it opens or closes the emoticon panel depending on whether the panel is on the
 * stage.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;

import vn.me.engine.platform.Platform;
import vn.me.engine.ui.ValueCallback;

/** On mobile hands the input field to the device; elsewhere toggles the emoticon panel. */
final class ToggleSidePanelCallback implements ValueCallback {
    final ChatScreen owner;

    ToggleSidePanelCallback(ChatScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object o) {
        if (Gdx.app.getType() == Application.ApplicationType.Android || Gdx.app.getType() == Application.ApplicationType.iOS) {
            Platform.instance.showKeyboard(true, owner.inputField.textInput);
            return;
        }
        ChatScreen.toggleSidePanelOf(owner, !owner.emoticonScroll.hasParent());
    }
}
