/*
 * Supplies payment cells to a recycler. It keeps its own list of payments, reports that list's
 * size as the item count, and binds the payment at an index either to a recycled PaymentItemView
 * or to a new one when the recycler passes none.
 */
package vn.quaratra.d.e.topup;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

import iwin.vn.json.message.objects.payment.Payment;

import vn.quaratra.recycler.ListenerRegistry;

public final class PaymentListAdapter extends ListenerRegistry {
	private Array<Payment> payments = new Array<Payment>();

	@Override
	public final int getCount() {
		return payments.size;
	}

	@Override
	public final Actor getView(int idx, Actor target) {
		PaymentItemView view;
		if (target == null) {
			view = new PaymentItemView();
		} else {
			// Any recycled actor handed back must be a PaymentItemView, or this cast throws.
			view = (PaymentItemView) target;
		}
		view.setPayment(payments.get(idx));
		return view;
	}

	@SuppressWarnings("unchecked")
	public final void setPayments(Array<? extends Object> objects) {
		payments.clear();
		if (objects != null && objects.size > 0) {
			payments.addAll((Array<? extends Payment>) objects);
		}
	}

	public final void clearPayments() {
		payments.clear();
	}
}
