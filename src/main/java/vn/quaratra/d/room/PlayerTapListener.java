/*
 * Plays the click sound, then hands a user object to a PickRoomScreen callback. A tap goes to
 * refreshListener and a long press goes to autoJoinListener.
 */
package vn.quaratra.d.room;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.lanbevan.iwin.GameController;

final class PlayerTapListener extends ActorGestureListener {
    final PickRoomScreen owner;

    PlayerTapListener(PickRoomScreen screen) {
        this.owner = screen;
    }

    /**
     * Returning true marks the long press as handled, so the gesture detector reports no tap on
     * release. The object comes from the listener's own actor, not the event target.
     */
    @Override
    public final boolean longPress(Actor actor, float x, float y) {
        GameController.playClickEvent();
        owner.autoJoinListener.accept(actor.getUserObject());
        return true;
    }

    @Override
    public final void tap(InputEvent event, float x, float y, int count, int button) {
        GameController.playClickEvent();
        owner.refreshListener.accept(event.getTarget().getUserObject());
    }
}
