/*
 * Delayed step of QueuedGroup.show that makes the group visible and then runs its onShow once.
 */
package vn.quaratra.ui.widget;

import com.badlogic.gdx.scenes.scene2d.Action;

final class ShowAction extends Action {

	ShowAction(QueuedGroup l) {
		owner = l;
	}
	final QueuedGroup owner;

	@Override
	public boolean act(float delta) {
		owner.setVisible(true);
		owner.onShow();
		return true;
	}
}
