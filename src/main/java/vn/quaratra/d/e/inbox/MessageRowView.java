package vn.quaratra.d.e.inbox;

import com.badlogic.gdx.utils.Scaling;

import vn.quaratra.icons.IconSource;
import vn.quaratra.models.TransactionItem;
import vn.quaratra.screen.ScreenLayout;
import vn.quaratra.ui.widget.ItemPanel;

/**
 * A class that draw information of the specific info type. It looks like a
 * separate unit in the list.
 */
public final class MessageRowView extends ItemPanel {

	/**
	 * Instantiates a new item info panel.
	 */
	public MessageRowView(IconSource src, float cx, float w, float h) {
		super(src, cx, w, h);
		// The source must be a TransactionItem; any other IconSource throws ClassCastException
		// here.
		TransactionItem item = (TransactionItem) src;
		// Only the avatar, footer and value labels stay in the row.
		titleLabel.remove();
		subtitleLabel.remove();
		icon.remove();
		this.avatar.setScaling(Scaling.none);
		this.avatar.setShowBackground(false);
		// The avatar is a square filling the row height minus padding above and below.
		this.avatar.setSize(h - ScreenLayout.padding * 2, h - ScreenLayout.padding * 2);
		// setup label
		this.footerLabel.getStyle().fontColor = ScreenLayout.textDark;
		this.footerLabel.setWrap(true);
		this.footerLabel.setAlignment(8, 1); // Align.left, Align.center
		// Example: w 400, avatar 60, padding 10 gives 400 - 120 - 40 = 240.
		this.footerLabel.setWidth(w - this.avatar.getWidth() * 2 - ScreenLayout.padding * 4);
		this.footerLabel.setText(item.getSubtitle());
		this.valueLabel.getStyle().fontColor = ScreenLayout.textGray;
		this.valueLabel.setWrap(true);
		this.valueLabel.setAlignment(16, 1); // Align.right, Align.center
		// The right label is exactly as wide as the avatar, so long action text wraps.
		this.valueLabel.setWidth(this.avatar.getWidth());
		this.valueLabel.setText(item.getActionText());
	}

	@Override
	protected final void layoutContents() {
		this.avatar.layout(); // layout avatar
		// Each part is laid out first so its height is current before it is centred vertically.
		this.avatar.setPosition(ScreenLayout.padding, this.getHeight() / 2 - this.avatar.getHeight() / 2);
		// layout main content
		this.footerLabel.layout();
		this.footerLabel.setPosition(this.avatar.getRight() + ScreenLayout.padding, this.getHeight() / 2 - this.footerLabel.getHeight()
				/ 2);
		// layout right label
		this.valueLabel.layout();
		this.valueLabel.setPosition(this.getWidth() - this.valueLabel.getWidth() - ScreenLayout.padding,
				this.getHeight() / 2 - this.valueLabel.getHeight() / 2);
	}
}
