/*
 * Turns the halo 4 degrees each time it acts. Returning true completes it, and the forever wrapper
 * in onShow restarts it every frame.
 */
package vn.quaratra.moonfestival;

import com.badlogic.gdx.scenes.scene2d.Action;

final class RotateHaloAction extends Action {

	final MoonItemActor owner;

	RotateHaloAction(MoonItemActor owner) {
		this.owner = owner;
	}

	@Override
	public final boolean act(float delta) {
		owner.halo.setRotation(owner.halo.getRotation() + 4.0f);
		return true;
	}
}
