/*
 * A one-shot scene2d action that calls the dialog's close listener, if one is set, passing itself,
 * then finishes at once by returning true.
 */
package vn.quaratra.ui.widget;

import com.badlogic.gdx.scenes.scene2d.Action;

/**
 * Notifies the dialog's close listener, if any.
 */
final class ForwardNotifyAction extends Action {

	final BaseDialog owner;

	ForwardNotifyAction(BaseDialog owner) {
		this.owner = owner;
	}

	@Override
	public final boolean act(float delta) {
		if (owner.closeListener != null) {
			owner.closeListener.accept(this);
		}
		return true;
	}
}
