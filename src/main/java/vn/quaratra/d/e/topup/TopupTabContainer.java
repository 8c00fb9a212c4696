/*
 * Top-up tab of the shop screen. It owns the folder view, the card window and the listener objects
 * for SMS, card, in-app and result events. showPayment resets the product-code cache and shows the
 * root payment. The folder view and listeners add codes to productCodes and clear fetched, and
 * fetchInAppProducts uses both to decide whether to request products again.
 */
package vn.quaratra.d.e.topup;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;

import iwin.vn.json.message.objects.payment.Payment;

import vn.quaratra.dialog.Dialogs;
import vn.quaratra.d.shop.ShopScreen;
import vn.me.engine.platform.Platform;
import vn.me.engine.ui.ValueCallback;
import vn.me.engine.util.Log2;

public final class TopupTabContainer extends Group {

	ShopScreen screen;
	TopupCardWindow cardWindow;
	private TopupFolderView folder;
	private Payment payment;
	public Array<String> productCodes = new Array<String>();
	/**
	 * Cleared whenever codes are added or reset. While it is true, fetchInAppProducts passes null
	 * to the listener at once instead of requesting again.
	 */
	public boolean fetched;
	
	final ValueCallback smsListener = new SmsTopupListener(this);

	final ValueCallback cardListener = new CardClickListener(this);

	final ValueCallback productListener = new InAppProductListener(this);

	final ValueCallback resultListener = new GoogleTopupListener(this);

	public static void reset() {
	}

	public TopupTabContainer(ShopScreen screen, float itemWidth, float itemHeight) {
		this.screen = screen;
		setSize(itemWidth, itemHeight);

		cardWindow = new TopupCardWindow(this.screen.game);
		
		folder = new TopupFolderView(this);
		// Taps on payments that are not folders, and folder selections, go to listeners bound to
		// this container.
		folder.paymentListener = new PaymentChargeListener(this);
		folder.setSelectListener(new PaymentTitleListener(this));
		folder.setSize(getWidth(), getHeight());
		addActor(folder);
	}

	/**
	 * The code cache is emptied first so only codes under the new root are queued, and history is
	 * cleared so back cannot return into a previous root.
	 */
	public final void showPayment(Payment paymentData) {
		productCodes.clear();
		fetched = false;
		payment = paymentData;
		folder.showPayments(payment);
		folder.clearHistory();
	}

	/**
	 * Acts only on iOS and desktop, and only when codes are queued; otherwise the listener is not
	 * called here. If the codes are not fetched yet, a default dialog is shown when a listener is
	 * waiting, and a TopupCallbackWrapper is created with this container and the listener. If they
	 * are already fetched, the listener gets null right away.
	 */
	public final void fetchInAppProducts(ValueCallback listener) {
		if (Gdx.app.getType() == Application.ApplicationType.iOS || Gdx.app.getType() == Application.ApplicationType.Desktop) {
			if (productCodes.size > 0) {
				if (!fetched) {
					if (listener != null) {
						Dialogs.showDefaultDialog();
					}
	
					Log2.logInfo("TopupTabContainer", "Lấy lại thông tin Nạp in-app Apple,do lần trước fail hoặc chưa lấy");
					Platform platform = Platform.instance;
					Array<String> codes = productCodes;
					new TopupCallbackWrapper(this, listener);
				} else {
					Log2.logInfo("TopupTabContainer", "Lấy lại thông tin Nạp in-app Apple,đã lấy rồi");
					if (listener != null) {
						listener.accept(null);
					}
				}
			}
		}
	}

	/**
	 * True means the folder used the back press to return to a parent folder.
	 */
	public final boolean goBack() {
		return folder.goBack();
	}
}
