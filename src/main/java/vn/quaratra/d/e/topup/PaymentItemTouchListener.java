/*
 * Gives a payment cell press feedback: it fades to 70% alpha on touch down and returns to full
 * alpha on touch up, or as soon as the touch becomes a pan, so dragging the list does not leave
 * the cell dimmed.
 */
package vn.quaratra.d.e.topup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

final class PaymentItemTouchListener extends ActorGestureListener {
	final PaymentItemView owner;

	PaymentItemTouchListener(PaymentItemView owner) {
		this.owner = owner;
	}

	@Override
	public void pan(InputEvent event, float x, float y, float deltaX,
			float deltaY) {
		owner.getColor().a = 1f;
	}

	@Override
	public void touchDown(InputEvent event, float x, float y, int pointer,
			int button) {
		owner.getColor().a = 0.7f;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer,
			int button) {
		owner.getColor().a = 1f;
	}
}
