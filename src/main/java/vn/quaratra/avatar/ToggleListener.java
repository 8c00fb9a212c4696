/*
 * Lets a tap on the panel's dim overlay toggle the panel; while the panel is shown this passes
 * false, which slides it closed.
 */
package vn.quaratra.avatar;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

final class ToggleListener extends ActorGestureListener {
	final AvatarShopPanel owner;

	ToggleListener(AvatarShopPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void tap(InputEvent event, float x, float y, int count, int button) {
		owner.toggle(!owner.isPanelShown());
	}
}
