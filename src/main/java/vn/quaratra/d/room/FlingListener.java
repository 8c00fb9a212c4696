/*
 * Turns a vertical fling on PickRoomScreen into sliding its panels out or back in.
 */
package vn.quaratra.d.room;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

final class FlingListener extends ActorGestureListener {
    final PickRoomScreen owner;

    FlingListener(PickRoomScreen screen) {
        this.owner = screen;
    }

    @Override
    public final void fling(InputEvent event, float velocityX, float velocityY, int button) {
        // A speed above 500 slides the panels out, and any speed below 500 slides them in,
        // including slow or negative flings. Exactly 500 does neither.
        if (velocityY > 500.0f) {
            PickRoomScreen.slideOutPanels(owner);
        } else if (velocityY < 500.0f) {
            owner.slideInPanels();
        }
    }
}
