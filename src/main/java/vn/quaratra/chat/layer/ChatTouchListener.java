/*
 * Sits on the chat list and opens the chat, animated, when a touch lands inside its bounds while
 * closed. It turns the list-local point into stage coordinates and checks it with
 * ChatLayer.isTouchInside. The result of InputListener's default touchDown is returned, so this
 * listener does not claim the touch.
 */
package vn.quaratra.chat.layer;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.utils.Pools;

final class ChatTouchListener
extends InputListener {
    final ChatLayer chat;

    ChatTouchListener(ChatLayer chatLayer) {
        this.chat = chatLayer;
    }

    @Override
    public final boolean touchDown(InputEvent inputEvent, float f2, float f3, int n2, int n3) {
        Vector2 vector2 = Pools.obtain(Vector2.class);
        vector2.set(f2, f3);
        vector2 = this.chat.chatList.localToStageCoordinates(vector2);
        if (this.chat.isTouchInside(vector2.x, vector2.y)) {
            this.chat.setChatOpen(true, true);
        }
        return super.touchDown(inputEvent, f2, f3, n2, n3);
    }
}
