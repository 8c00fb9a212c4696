/*
 * Routes gestures on room-list actors to PickRoomScreen callbacks, playing a click sound first: a
 * long press goes to backListener and a tap to createBoardListener, each with a user object.
 */
package vn.quaratra.d.room;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.lanbevan.iwin.GameController;

final class ActorTapListener extends ActorGestureListener {

	final PickRoomScreen owner;

	ActorTapListener(PickRoomScreen owner) {
		this.owner = owner;
	}

	@Override
	public final boolean longPress(Actor actor, float x, float y) {
		GameController.playClickEvent();
		this.owner.backListener.accept(actor.getUserObject());
		return true;
	}

	@Override
	public final void tap(InputEvent event, float x, float y, int count, int button) {
		GameController.playClickEvent();
		// Uses the event target, which may be a child of the listening actor, rather than the
		// listening actor itself.
		this.owner.createBoardListener.accept(event.getTarget().getUserObject());
	}
}
