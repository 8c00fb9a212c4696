/*
 * Fires once, showDelay seconds after MoonItemActor.onShow: it logs the pending queue size and
 * calls unqueue. Returning true ends the action at once.
 */
package vn.quaratra.moonfestival;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.me.engine.util.Log2;

final class LogDelayAction extends Action {

	final MoonItemActor owner;

	LogDelayAction(MoonItemActor owner) {
		this.owner = owner;
	}

	@Override
	public final boolean act(float delta) {
		Log2.logInfo("MoonItemActor", "onAfterDelayTime: pendingItems size=" + owner.pending.size);
		owner.unqueue();
		return true;
	}
}
