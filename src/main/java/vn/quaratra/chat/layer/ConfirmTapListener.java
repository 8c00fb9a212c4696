/*
 * Routes every tap on its actor to the owning ChatLayer as setChatOpen(true, false); the layer
 * reference is fixed at construction and never changes.
 */
package vn.quaratra.chat.layer;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

final class ConfirmTapListener extends ActorGestureListener {
    final ChatLayer owner;

    ConfirmTapListener(ChatLayer chat) {
        super();
        this.owner = chat;
    }

    @Override
    public final void tap(InputEvent event, float tapX, float tapY, int count, int button) {
        owner.setChatOpen(true, false);
    }
}
