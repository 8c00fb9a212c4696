/*
 * Starts the exit. The group glides for 0.6 s so that its center lands on the target point, while
 * the item image fades out during the last 0.06 s (0.54 + 0.06 = 0.6). RemoveItemAction then runs.
 */
package vn.quaratra.moonfestival;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

final class MoveOutAction extends Action {

	final MoonItemActor owner;

	MoveOutAction(MoonItemActor owner) {
		this.owner = owner;
	}

	@Override
	public final boolean act(float delta) {
		owner.itemImage.addAction(Actions.delay(
				0.54f,
				Actions.fadeOut(0.060000002f)));
		owner.addAction(Actions.sequence(
				Actions.moveTo(
						owner.targetX - owner.getWidth() / 2.0f,
						owner.targetY - owner.getHeight() / 2.0f,
						0.6f),
				new RemoveItemAction(this)));
		return true;
	}
}
