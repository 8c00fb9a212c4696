package vn.quaratra.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

/**
 * Each touch on the search list's arrow flips its delete mode. event.stop keeps parent actors from
 * getting the touch.
 */
final class PinnedListToggleListener extends ActorGestureListener {
    final RecentChatScreen owner;

    PinnedListToggleListener(RecentChatScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void touchDown(InputEvent event, float x, float y, int pointer, int button) {
        this.owner.pinnedDeleteMode = !this.owner.pinnedDeleteMode;
        RecentChatScreen.setDeleteMode(this.owner.pinnedList, this.owner.pinnedDeleteMode);
        event.stop();
    }
}
