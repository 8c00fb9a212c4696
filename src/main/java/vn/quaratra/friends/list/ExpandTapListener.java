/*
 * Gesture listener of an ExpandableGroup. A tap first notifies the group's tapListener, passing
 * this listener as the value, then expands or collapses the group if it has sub rows. Press and
 * release show and hide the pressed overlay.
 */
package vn.quaratra.friends.list;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

final class ExpandTapListener extends ActorGestureListener {

	final ExpandableGroup owner;

	ExpandTapListener(ExpandableGroup owner) {
		this.owner = owner;
	}

	@Override
	public final void tap(InputEvent event, float x, float y, int count,
			int button) {
		if (owner.tapListener != null) {
			owner.tapListener.accept(this);
		}
		if (owner.hasSubRows()) {
			if (!owner.expanded) {
				owner.expand();
			} else {
				owner.collapse();
			}
		}
	}

	@Override
	public final void touchDown(InputEvent event, float x, float y, int count,
			int button) {
		owner.pressedImage.setVisible(true);
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int count, int button) {
		owner.pressedImage.setVisible(false);
	}
}
