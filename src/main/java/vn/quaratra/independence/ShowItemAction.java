/*
 * Runs once, 0.1 s into FlagReceiveEffect's show: adds the particle glow to the group and starts
 * it with a duration of 90.
 */
package vn.quaratra.independence;

import com.badlogic.gdx.scenes.scene2d.Action;

final class ShowItemAction extends Action {
	final FlagReceiveEffect owner;

	ShowItemAction(FlagReceiveEffect owner) {
		super();
		this.owner = owner;
	}

	@Override
	public boolean act(float delta) {
		this.owner.addActor(owner.glow);
		this.owner.glow.setDuration(90);
		this.owner.glow.start();
		return true;
	}

}
