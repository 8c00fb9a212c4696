package vn.quaratra.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

/**
 * Each touch on the recent section's arrow flips its delete mode. event.stop keeps parent actors
 * from getting the touch.
 */
final class RecentListToggleListener extends ActorGestureListener {
    final RecentChatScreen owner;

    RecentListToggleListener(RecentChatScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void touchDown(InputEvent event, float x, float y, int pointer, int button) {
        this.owner.recentDeleteMode = !this.owner.recentDeleteMode;
        RecentChatScreen.setDeleteMode(this.owner.recentList, this.owner.recentDeleteMode);
        event.stop();
    }
}
