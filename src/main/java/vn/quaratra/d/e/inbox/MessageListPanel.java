package vn.quaratra.d.e.inbox;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Array;

import vn.quaratra.models.TransactionItem;
import vn.quaratra.screen.GameAssets;
import vn.quaratra.screen.LocalizedStrings;
import vn.quaratra.screen.ScreenLayout;
import vn.quaratra.screen.WidgetFactory;
import vn.quaratra.d.shop.ShopScreen;
import vn.quaratra.ui.widget.ListView;
import vn.lanbevan.iwin.GameController;

/**
 * Panel listing items, with a label shown when the list is empty.
 */
public final class MessageListPanel extends Group {

	/** The entry panel. */
	ListView list;

	/** The dialog. */
	private ShopScreen dialog;

	/** The empty label. */
	private Label emptyLabel;

	/**
	 * Instantiates a new inbox panel.
	 * 
	 * @param dialog
	 *            the dialog
	 * @param w
	 *            the w
	 * @param h
	 *            the h
	 */
	public MessageListPanel(ShopScreen dialog, float w, float h) {
		this.dialog = dialog;
		this.setSize(w, h);
		// setup items panel
		this.list = new ListView(12, (int) this.getWidth(), (int) (86 * GameController.screenScaleY));
		this.list.setOddBackground(GameAssets.listBackground);
		this.list.setEvenBackground(GameAssets.listBackground);
		this.list.setSelectionBackground(GameAssets.listSelection);
		// The list calls this listener on refresh; reset() calls it directly too.
		this.list.topListener = new ListRefreshListener(this);
		this.list.setSize(this.getWidth(), this.getHeight());
		this.addActor(list);
		// add empty label
		this.emptyLabel = WidgetFactory.createBackgroundLabel((Drawable) null, GameAssets.labelFont, ScreenLayout.textDark,
				LocalizedStrings.getText(719));
		// Centred once here; updateEmptyText centres it again when the text changes.
		this.emptyLabel.setPosition(this.getWidth() / 2 - this.emptyLabel.getWidth() / 2,
				this.getHeight() / 2 - this.emptyLabel.getHeight() / 2);
		// The label sits above the list, so it must not take touches meant for the list.
		this.emptyLabel.setTouchable(Touchable.disabled);
		this.addActor(this.emptyLabel);
	}

	/**
	 * Reset.
	 */
	public final void reset() {
		// Does not clear items itself; it marks the list refreshing and asks the server, and new
		// items arrive through setItems.
		this.list.topListener.accept(this.list);
	}

	/**
	 * Sets the items.
	 * 
	 * @param items
	 *            the new items
	 */
	public final void setItems(Array<TransactionItem> items) {
		// The items are copied into a plain array; a null argument throws here.
		this.list.setItems(items.toArray(TransactionItem.class));
		this.list.refreshItems();
		this.list.onLoadCompleted();
		// setup empty label
		this.emptyLabel.setVisible(items.size == 0);
	}

	/**
	 * Reloads the empty label text and centers it again.
	 */
	public final void updateEmptyText() {
		this.emptyLabel.setText(LocalizedStrings.getText(719));
		// Laid out before its width is read, so centring uses the size of the new text.
		this.emptyLabel.layout();
		this.emptyLabel.setPosition(this.getWidth() / 2 - this.emptyLabel.getWidth() / 2,
				this.getHeight() / 2 - this.emptyLabel.getHeight() / 2);
	}
}
