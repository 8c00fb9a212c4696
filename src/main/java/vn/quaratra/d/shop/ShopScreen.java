/*
 * A dialog with three content panels, a topup container, a shop container and a message list
 * panel, of which showTab keeps one in contentGroup at a time. A tab chosen in header2 reaches
 * showTab through ShopTabListener. Server data enters through the public methods, each forwarding
 * to one panel: payment info goes to listTab, purchase results and item pages to itemTab, and
 * transaction items to cardTab. onBack lets the visible panel handle the press before falling back
 * to the superclass.
 */
package vn.quaratra.d.shop;

import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;

import iwin.vn.json.message.objects.payment.Payment;

import vn.quaratra.d.e.inbox.MessageListPanel;
import vn.quaratra.d.e.shop.ShopTabContainer;
import vn.quaratra.d.e.topup.TopupTabContainer;
import vn.quaratra.models.NumberedItem;
import vn.quaratra.models.TransactionItem;
import vn.quaratra.network.GlobalService;
import vn.quaratra.screen.AbstractTopDialog;
import vn.quaratra.screen.GameAssets;
import vn.quaratra.screen.LocalizedStrings;
import vn.quaratra.screen.ScreenLayout;
import vn.quaratra.screen.WidgetFactory;
import vn.quaratra.ui.widget.TabBar;
import vn.me.engine.ui.Language;
import vn.lanbevan.iwin.IWinGame;

/**
 * Shop dialog whose header tab bar swaps the content area between listTab at index 0, itemTab at
 * index 1 and cardTab at index 2.
 */
public final class ShopScreen extends AbstractTopDialog {

	/**
	 * Tab bar set inside header at its right edge; its selected index decides which panel onBack
	 * consults.
	 */
	private final TabBar header2;

	private TopupTabContainer listTab;
	private ShopTabContainer itemTab;
	private MessageListPanel cardTab;

	public ShopScreen(IWinGame game) {
		super(game, LocalizedStrings.getText(330));
		background = new TextureRegionDrawable(GameAssets.backgroundRegion);

		// Style the close button
		closeButton.getStyle().up = closeButton.getStyle().down = new NinePatchDrawable(GameAssets.closeButtonPatch);
		closeButton.getStyle().imageUp = new TextureRegionDrawable(GameAssets.closeButtonRegion);
		closeButton.setStyle(closeButton.getStyle());
		closeButton.setText("");
		closeButton.getImage().setScaling(Scaling.none);
		// Makes the close button square, as wide as it is tall.
		closeButton.setSize(closeButton.getHeight(), closeButton.getHeight());
		closeButton.layout();
		String[] titles = { LocalizedStrings.getText(274), LocalizedStrings.getText(18), LocalizedStrings.getText(361) };

		// The bar's height fills the header above its background's bottom inset, less one padding,
		// and the bar sits one padding in from the header's right edge.
		header2 = WidgetFactory.createButtonGroup(header.getHeight() - padding - header.getBackground().getBottomHeight(), titles);
		header2.listener = new ShopTabListener(this);
		header2.setPosition(header.getWidth() - header2.getWidth() - padding, header.getBackground().getBottomHeight());
		header.addActor(header2);
		// Called after header2 is placed because setTitle reads header2's x position.
		setTitle(LocalizedStrings.getText(330));

		// Prepare defaults
		listTab = new TopupTabContainer(this, contentGroup.getWidth(), contentGroup.getHeight());
		// The panels are sized to contentGroup as it is now and reused on every switch; the
		// constructor adds none of them, and showTab does that.
		itemTab = new ShopTabContainer(this, contentGroup.getWidth(), contentGroup.getHeight());
		cardTab = new MessageListPanel(this, contentGroup.getWidth(), contentGroup.getHeight());
	}

	void showTab(final int index) {
		// Clearing first keeps a single panel in contentGroup. Any index other than 1 or 2 shows the
		// first tab.
		contentGroup.clearChildren();
		setTitle(LocalizedStrings.getText(330));
		// Only case 0 highlights listTab and asks for payment info again on each visit; cases 1
		// and 2 clear the highlight and reset their panel through selectTab(-1) or reset.
		switch (index) {
		case 1:
			setHighlight(false, listTab);
			contentGroup.addActor(itemTab);
			itemTab.selectTab(-1);
			break;
		case 2:
			setHighlight(false, listTab);
			contentGroup.addActor(cardTab);
			cardTab.reset();
			break;
		case 0:
		default:
			contentGroup.addActor(listTab);
			setHighlight(true, listTab);
			GlobalService.requestPaymentInfo();
			break;
		}
	}

	/**
	 * Reset to first tab
	 */
	public final void refresh() {
		// When the first tab is already selected, showTab(0) is called directly, so the first
		// panel is re-added and payment info is requested again.
		if (header2.getSelectedIndex() != 0) {
			header2.selectTab(0);
		} else {
			showTab(0);
		}
	}

	/**
	 * Pass a status and message to the item tab
	 */
	public final void sendMessage(byte status, String message) {
		itemTab.onPurchaseResult(status, message);
	}

	/**
	 * Pass the item list to the card tab
	 */
	public final void setItems(Array<TransactionItem> items) {
		cardTab.setItems(items);
	}

	/**
	 * Load items into the item tab
	 */
	public final void setItemsAt(Array<NumberedItem> items, int offset) {
		itemTab.loadItems(items, offset);
	}

	/**
	 * Display the payment info panel
	 */
	public final void onPayment(Payment payment) {
		listTab.showPayment(payment);
		setHighlight(false, listTab);
	}

	/**
	 * Set the title text
	 */
	@Override
	public final void setTitle(String title) {
		super.setTitle(title);
		// Puts the title one padding right of the close button and shows it only if its right edge
		// stays at least one padding left of header2. With close right 60 and padding 10, x is 70;
		// a width of 200 ends at 270, which is under 290 when header2 is at 300 but not under 270
		// when header2 is at 280.
		titleLabel2.setX(closeButton.getRight() + ScreenLayout.padding);
		titleLabel2.setVisible(titleLabel2.getRight() < header2.getX() - ScreenLayout.padding);
	}

	@Override
	public final void onLanguageChanged(Language l) {
		super.onLanguageChanged(l);

		// Style the close button
		closeButton.getStyle().up = closeButton.getStyle().down = new NinePatchDrawable(GameAssets.closeButtonPatch);
		closeButton.getStyle().imageUp = new TextureRegionDrawable(GameAssets.closeButtonRegion);
		closeButton.setStyle(closeButton.getStyle());
		closeButton.setText("");
		closeButton.getImage().setScaling(Scaling.none);
		closeButton.setSize(closeButton.getHeight(), closeButton.getHeight());
		closeButton.layout();
		setTitle(LocalizedStrings.getText(330));
		String[] titles = { LocalizedStrings.getText(274), LocalizedStrings.getText(18), LocalizedStrings.getText(361) };
		// Update button labels
		header2.setTitles(titles);
		// Repositioned after setTitles because new labels can change the bar's width and so its
		// right-aligned x.
		header2.setPosition(header.getWidth() - header2.getWidth() - padding, header.getBackground().getBottomHeight());

		// Update values
		TopupTabContainer tab = listTab;
		tab.reset();

		itemTab.refreshLabels();
		cardTab.updateEmptyText();
	}

	/**
	 * Refresh the item tab
	 */
	public final void reload() {
		itemTab.confirmPurchase();
	}

	/**
	 * Append items to the item tab
	 */
	public final void reloadAt(Array<NumberedItem> items, int offset) {
		itemTab.appendItems(items, offset);
	}

	@Override
	public final String getScreenName() {
		return "SCREEN_SHOP";
	}

	@Override
	public final void onBack() {
		// Index 1 asks itemTab and index 0 asks listTab to handle back, and a true result resets
		// positions and returns. Case 0 falls into the default break when goBack returns false,
		// and index 2 always reaches super.onBack.
		switch (header2.getSelectedIndex()) {
		case 1:
			if (itemTab.closeTab()) {
				resetPositions();
				return;
			}
			break;
		case 0:
			if (listTab.goBack()) {
				resetPositions();
				return;
			}
		default:
			break;
		}
		super.onBack();
	}
}
