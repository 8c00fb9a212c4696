package vn.quaratra.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

/**
 * Each touch on the friend section's arrow flips its delete mode. event.stop keeps parent actors
 * from getting the touch.
 */
final class FriendListToggleListener extends ActorGestureListener {
    final RecentChatScreen owner;

    FriendListToggleListener(RecentChatScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void touchDown(InputEvent event, float x, float y, int pointer, int button) {
        this.owner.friendDeleteMode = !this.owner.friendDeleteMode;
        RecentChatScreen.setDeleteMode(this.owner.friendList, this.owner.friendDeleteMode);
        event.stop();
    }
}
