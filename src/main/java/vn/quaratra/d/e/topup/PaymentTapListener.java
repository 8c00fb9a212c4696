/*
 * Routes a tap in the payment list. The tapped actor's user object, set by
 * PaymentItemView.setPayment, is taken as the payment. A "list" folder opens in the same view
 * after the current folder is pushed onto history for goBack; any other payment goes to the
 * folder's paymentListener, if one is set. A tap with no payment does nothing.
 */
package vn.quaratra.d.e.topup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import iwin.vn.json.message.objects.payment.Payment;

final class PaymentTapListener extends ActorGestureListener {
	final TopupFolderView folder;

	PaymentTapListener(TopupFolderView folder) {
		this.folder = folder;
	}

	Payment tapped;

	@Override
	public void tap(InputEvent event, float x, float y, int count, int button) {
		tapped = (Payment) event.getTarget().getUserObject();
		if (tapped != null) {
			if ("list".equals(tapped.type)) {
				folder.history.add(folder.currentPayment);
				folder.showPayments(tapped);
			} else if (folder.paymentListener != null) {
				folder.paymentListener.accept(tapped);
			}
		}
	}
}
