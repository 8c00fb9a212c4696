/*
 * Shows one level of the payment tree as a horizontal recycler under a header that carries the
 * title and item count. showPayments makes a "list" payment current, loads its non-null children
 * into the adapter, queues any app-store children's product codes with the container, and relays
 * the selection. Taps go through PaymentTapListener, which pushes the current folder onto history
 * before opening a child, and goBack pops it. On desktop, a folder with app-store children is
 * filled later by InAppResultListener with only the children whose codes the platform registered.
 */
package vn.quaratra.d.e.topup;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Array;

import iwin.vn.json.message.objects.payment.Payment;

import vn.quaratra.screen.GameAssets;
import vn.quaratra.screen.ScreenLayout;
import vn.quaratra.screen.WidgetFactory;
import vn.quaratra.ui.widget.BackgroundGroup;
import vn.quaratra.recycler.HorizontalRecycler;
import vn.quaratra.recycler.VerticalRecycler.DividerStyle;
import vn.me.engine.ui.AbstractScreen;
import vn.me.engine.ui.ActorUtils;
import vn.me.engine.ui.ValueCallback;
import vn.me.engine.util.Log2;

public final class TopupFolderView extends BackgroundGroup {
	public static interface PaymentSelectListener {
		public void onPaymentSelected(Payment selectedPayment);
	}

	private String title;
	private Label titleLabel;
	private BackgroundGroup header;
	/**
	 * InAppResultListener also reads this to load the filtered in-app payments.
	 */
	PaymentListAdapter adapter;
	private HorizontalRecycler paymentList;
	/**
	 * The folder now shown; PaymentTapListener pushes it onto history before opening a child.
	 */
	Payment currentPayment;
	/**
	 * Back stack of parent folders, popped by goBack. The container clears it after each
	 * showPayment.
	 */
	Array<Payment> history = new Array<Payment>();
	private TopupTabContainer container;
	private PaymentSelectListener selectListener;
	/**
	 * Receives taps on payments that are not folders.
	 */
	public ValueCallback paymentListener;

	public void clearHistory() {
		history.clear();
	}
	
	public void setSelectListener(PaymentSelectListener selectListener) {
		this.selectListener = selectListener;
	}

	public TopupFolderView(TopupTabContainer container) {
		this.container = container;
		
		header = new BackgroundGroup();
		header.background = new NinePatchDrawable(GameAssets.headerPatch);

		title = "";
		titleLabel = WidgetFactory.createBackgroundLabel((Drawable) null, GameAssets.labelFont, ScreenLayout.textDark, "");

		DividerStyle style = new DividerStyle();
		paymentList = new HorizontalRecycler(style, 6, AbstractScreen.designWidth / 5);
		paymentList.showDividers();

		adapter = new PaymentListAdapter();
		paymentList.setAdapter(adapter);

		// Taps are handled at the recycler level; the listener finds the payment through the
		// tapped cell's user object.
		paymentList.setGestureListener(new PaymentTapListener(this));

		header.addActor(titleLabel);
		// The header is added last so it draws above the list.
		addActor(paymentList);
		addActor(header);
	}

	/**
	 * Sizes the dividers to spread up to four columns evenly. For example, a width of 800, a cell
	 * of 150 and 3 items give (800 − 450) / 4 = 87. If the columns plus gaps of half the promo
	 * badge width do not fit, that half-width is used instead, which leaves room for badges
	 * hanging past each cell's corner. With no items, cols is 0 and the divider becomes the full
	 * width.
	 */
	void setColumnWidth(int columnWidth) {
		int cols = Math.min(4, adapter.getCount());
		int border = (int) (GameAssets.promoBadgeDefault.getMinWidth() / 2);
		if (cols * columnWidth + (cols + 1) * border >= getWidth()) {
			((DividerStyle) paymentList.getDividerStyle()).dividerSize = border;
		} else {
			((DividerStyle) paymentList.getDividerStyle())
					.dividerSize = (int) (((getWidth() - cols * columnWidth) / (cols + 1)));
		}
	}

	/**
	 * The header spans the full width at the top, and the title adds the item count when there are
	 * items, so a title "X" with 3 items reads "X (3)". The list fills the height below the
	 * header, and the adapter's listeners are notified so the recycler rebuilds its cells.
	 */
	void layout() {
		header.setSize(getWidth(), ScreenLayout.innerSize);
		header.setPosition((getWidth() - header.getWidth()) * .5f, getHeight()
				- header.getHeight());
		
		titleLabel.setText(title + (paymentList.getAdapter() != null && paymentList.getAdapter().getCount() > 0 ? 
				" (" + paymentList.getAdapter().getCount() + ")" : ""));
		
		titleLabel.invalidate();
		titleLabel.pack();
		ActorUtils.centerActor(titleLabel, header.getWidth()*.5f, header.getHeight()*.5f);

		paymentList.setSize(getWidth(), header.getY());
		if (paymentList.getAdapter() != null) {
			paymentList.getAdapter().notifyListeners();
		}
	}

	public void showPayments(Payment payment) {
		this.currentPayment = payment;
		Array<Payment> subGroups = new Array<Payment>();
		
		boolean hasInApp = false;
		// Any payment that is not a "list", including null, clears the title and the list.
		if (currentPayment != null && "list".equals(currentPayment.type)) {
			title = currentPayment.desc;
			if (currentPayment.data != null && currentPayment.data.list != null
					&& currentPayment.data.list.size() > 0) {
				for (Payment item : currentPayment.data.list) {
					if (item != null) {
						subGroups.add(item);
						
						// An "action" child with an app-store charge type and non-null data queues
						// its product code and clears the container's fetched flag, so the codes
						// are requested again.
						if ("action".equals(item.type) && ("apple_app_store".equals(item.charge_type) || 
								"apple_macos_app_store".equals(item.charge_type))) {
							if (item.data != null) {
								hasInApp = true;
								Log2.logInfo("TopupFolderView", "tìm thấy charge Inapp APPLE: " + item);
								
								container.productCodes.add(item.data.code);
								// lấy lại codes
								container.fetched = false;
							}
						}
					}
				}
			}
			
			// On desktop, a folder with app-store children skips this step; InAppResultListener
			// fills the adapter once registration completes.
			if (Gdx.app.getType() != Application.ApplicationType.Desktop || !hasInApp) {
				adapter.setPayments(subGroups);
			}
			if (selectListener != null) {
				selectListener.onPaymentSelected(currentPayment);
			}
		} else {
			title = "";
			adapter.clearPayments();
		}

		// Column width and layout are redone even when the list was cleared.
		final int columnWidth = PaymentItemView.CELL_WIDTH;
		setColumnWidth(columnWidth);

		layout();
		
		// Other platforms fetch with no listener, so fetchInAppProducts shows no waiting dialog;
		// on desktop, a fetch happens only for folders with app-store children.
		if (Gdx.app.getType() != Application.ApplicationType.Desktop) {
			container.fetchInAppProducts(null);
		} else if (hasInApp) {
			final Array<Payment> paymentList = subGroups;
			final Array<Payment> inAppPaymentList = new Array<Payment>();
			container.fetchInAppProducts(new InAppResultListener(this, paymentList, inAppPaymentList));
		}
	}

	/**
	 * Returns false when history is empty or its top is null, leaving the back press to the
	 * caller. showPayments does not push, so each call shrinks history by one.
	 */
	public boolean goBack() {
		if (history.size != 0 && history.peek() != null) {
			showPayments(history.pop());
			return true;
		}
		return false;
	}
}
