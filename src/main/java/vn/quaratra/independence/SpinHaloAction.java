/*
 * Turns the FlagReceiveEffect halo by 4 degrees per call. Returning true ends the action each
 * time, and the Actions.forever wrapper in onShow restarts it. The spin therefore advances once
 * per frame, and its speed follows the frame rate.
 */
package vn.quaratra.independence;

import com.badlogic.gdx.scenes.scene2d.Action;

final class SpinHaloAction extends Action {
	final FlagReceiveEffect owner;

	SpinHaloAction(FlagReceiveEffect owner) {
		super();
		this.owner = owner;
	}

	@Override
	public boolean act(float delta) {
		owner.halo.setRotation(owner.halo.getRotation() + 4);
		return true;
	}

}
