/*
 * Hides the panel and returns true, so it finishes on its first act; it ends the slide-down
 * sequence.
 */
package vn.quaratra.avatar;

import com.badlogic.gdx.scenes.scene2d.Action;

final class HideAction extends Action {
	final AvatarShopPanel owner;

	HideAction(AvatarShopPanel owner) {
		this.owner = owner;
	}

	@Override
	public final boolean act(float delta) {
		owner.setVisible(false);
		return true;
	}
}
