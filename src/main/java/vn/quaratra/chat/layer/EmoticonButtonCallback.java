/*
 * Handles a press of the emoticon button. On Android and iOS it opens the on-screen keyboard for
 * the chat input instead of the emoticon pane. On other platforms it fades the pane in or out to
 * match the button's checked state.
 */
package vn.quaratra.chat.layer;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;

import vn.me.engine.platform.Platform;
import vn.me.engine.ui.ValueCallback;

final class EmoticonButtonCallback
implements ValueCallback {
    final ChatLayer chat;

    EmoticonButtonCallback(ChatLayer chatLayer) {
        this.chat = chatLayer;
    }

    @Override
    public final void accept(Object object) {
        if (Gdx.app.getType() == Application.ApplicationType.Android || Gdx.app.getType() == Application.ApplicationType.iOS) {
            Platform.instance.showKeyboard(true, this.chat.inputField);
        } else {
            this.chat.setEmoticonPanelVisible(true, this.chat.emoticonButton.isChecked());
        }
    }
}
