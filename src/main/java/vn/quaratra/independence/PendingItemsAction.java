/*
 * Fires once at FlagReceiveEffect's showDelay. It logs how many effects are still pending, then
 * calls unqueue on the owner so the queue can move on while the owner keeps animating.
 */
package vn.quaratra.independence;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.me.engine.util.Log2;

final class PendingItemsAction extends Action {
	final FlagReceiveEffect owner;

	PendingItemsAction(FlagReceiveEffect owner) {
		super();
		this.owner = owner;
	}

	@Override
	public boolean act(float delta) {
		Log2.logInfo("MoonItemActor", "onAfterDelayTime: pendingItems size="
				+ FlagReceiveEffect.pending.size);
		owner.unqueue();
		return true;
	}

}
