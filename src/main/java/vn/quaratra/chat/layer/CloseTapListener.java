package vn.quaratra.chat.layer;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

final class CloseTapListener extends ActorGestureListener {
    final ChatLayer owner;

    CloseTapListener(ChatLayer chat) {
        super();
        this.owner = chat;
    }

    @Override
    public final void tap(InputEvent event, float tapX, float tapY, int count, int button) {
        // dismissArea is shown only while the emoticon pane is open; any tap on it closes the pane.
        this.owner.setEmoticonPanelVisible(true, false);
    }
}
