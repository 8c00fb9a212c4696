/*
 * Final stage after the flight: reaches the FlagReceiveEffect through FlyToTargetAction, re-adds
 * and restarts its glow with a duration of 50, and removes the whole effect 2.6 s later.
 */
package vn.quaratra.independence;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

final class RemoveItemAction extends Action{
	final FlyToTargetAction owner;
	RemoveItemAction(FlyToTargetAction owner){
		super();
		this.owner = owner;
	}
	
	@Override
	public boolean act(float delta) {
		owner.owner.addActor(owner.owner.glow);
		// Reset clears the burst from the show stage before the second burst at the target.
		owner.owner.glow.reset();
		owner.owner.glow.setDuration(50);
		owner.owner.glow.start();
		owner.owner.addAction(Actions.delay(2.6f, Actions.removeActor()));
		return true;
	}
	
}
