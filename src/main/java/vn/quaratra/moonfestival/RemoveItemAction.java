/*
 * Last step of the exit. It re-adds the particle effect, resets it and restarts it with a duration
 * of 50, then removes the whole group 2.6 s later.
 */
package vn.quaratra.moonfestival;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

final class RemoveItemAction extends Action {

	final MoveOutAction parent;

	RemoveItemAction(MoveOutAction parent) {
		this.parent = parent;
	}

	@Override
	public final boolean act(float delta) {
		// In scene2d, adding an actor that is already a child first removes it, so it goes back on
		// top of the other children.
		parent.owner.addActor(parent.owner.tray);
		parent.owner.tray.reset();
		parent.owner.tray.setDuration(50);
		parent.owner.tray.start();
		parent.owner.addAction(Actions.delay(
				2.6f,
				Actions.removeActor()));
		return true;
	}
}
