/*
 * Starts the flight stage of FlagReceiveEffect. The whole group moves in 0.6 s so that its center
 * lands on the stored target, and then RemoveItemAction runs. The icon fades out from 0.54 to 0.6
 * s, so it vanishes as it arrives.
 */
package vn.quaratra.independence;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

final class FlyToTargetAction extends Action {
	final FlagReceiveEffect owner;

	FlyToTargetAction(FlagReceiveEffect owner) {
		super();
		this.owner = owner;
	}

	@Override
	public boolean act(float delta) {
		owner.itemIcon.addAction(Actions.delay(0.54f, Actions.fadeOut(0.060000002f)));
		owner.addAction(Actions.sequence(
				Actions.moveTo(owner.targetX - owner.getWidth() / 2,
						owner.targetY - owner.getHeight() / 2, 0.6f),
				new RemoveItemAction(this)));
		return true;
	}

}
