/*
 * Adds the particle effect as a child and starts it with a duration of 90, running once, 0.1 s
 * after onShow.
 */
package vn.quaratra.moonfestival;

import com.badlogic.gdx.scenes.scene2d.Action;

final class ShowTrayAction extends Action {

	final MoonItemActor owner;

	ShowTrayAction(MoonItemActor owner) {
		this.owner = owner;
	}

	@Override
	public final boolean act(float delta) {
		owner.addActor(owner.tray);
		owner.tray.setDuration(90);
		owner.tray.start();
		return true;
	}
}
