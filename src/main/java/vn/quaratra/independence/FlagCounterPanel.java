/*
 * A clickable counter bar in two rows. The left row shows a ticket icon with a count; the right
 * row shows a status text, a formatted winnings amount and a check icon. setCounts stores the
 * numbers and picks the state. setState then refreshes the texts, visibility and row backgrounds
 * and recomputes the whole layout, so every size change passes through it. ReceiveTouchListener
 * reads the package-visible state field and sends a claim request only in CANRECEIVE, switching
 * the panel to WAITING. A later setCounts call moves it back to NORMAL or CANRECEIVE.
 */
package vn.quaratra.independence;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import vn.quaratra.screen.GameAssets;
import vn.quaratra.screen.LocalizedStrings;
import vn.quaratra.screen.ScreenLayout;
import vn.quaratra.screen.ViewUtils;
import vn.quaratra.screen.WidgetFactory;
import vn.quaratra.ui.widget.BackgroundGroup;

public final class FlagCounterPanel extends BackgroundGroup {

	private Image ticketIcon, checkIcon;
	private Label countLabel, statusLabel, winLabel;
	private BackgroundGroup topRow, bottomRow;
	/**
	 * Package-visible so ReceiveTouchListener can check it before sending a request; only setState
	 * writes it.
	 */
	CounterState state;
	/**
	 * count and winnings appear only in CANRECEIVE and WAITING; NORMAL shows 0 and hides the
	 * winnings whatever is stored.
	 */
	private int count;
	private long winnings;

	public static enum CounterState {
		NORMAL, CANRECEIVE, WAITING
	}

	public FlagCounterPanel() {
		this.ticketIcon = new Image(GameAssets.ticketRegion);
		this.checkIcon = new Image(GameAssets.checkRegion);
		this.countLabel = WidgetFactory.createBackgroundLabel((Drawable) null,
				GameAssets.boldFont, (Color) null, "0");
		this.statusLabel = WidgetFactory.createBackgroundLabel((Drawable) null,
				GameAssets.titleFont, (Color) null,
				LocalizedStrings.getText(1034));
		this.winLabel = WidgetFactory.createBackgroundLabel((Drawable) null,
				GameAssets.boldFont, Color.YELLOW, "0 win");

		this.topRow = new BackgroundGroup();
		topRow.background = GameAssets.topRowBackground;
		topRow.addActor(ticketIcon);
		topRow.addActor(countLabel);

		this.bottomRow = new BackgroundGroup();
		bottomRow.background = GameAssets.bottomRowBackground;
		bottomRow.addActor(statusLabel);
		bottomRow.addActor(winLabel);
		bottomRow.addActor(checkIcon);

		this.addActor(topRow);
		this.addActor(bottomRow);

		this.addListener(new ReceiveTouchListener(this));
		// Runs the first layout; the rows and the panel get their sizes here, before any counts
		// arrive.
		setState(CounterState.NORMAL);
	}

	/**
	 * Re-reads only the status text for the current state, used after a language switch; sizes are
	 * not recomputed, so a longer translation keeps the old label box until the next setState.
	 */
	public void refreshStatus() {
		switch (this.state) {
		case CANRECEIVE:
			this.statusLabel.setText(LocalizedStrings
					.getText(1034));
			break;
		case WAITING:
			this.statusLabel
					.setText(LocalizedStrings.getText(253));
			break;
		default:
			this.statusLabel.setText(LocalizedStrings
					.getText(1035));
		}
	}

	/**
	 * Both arguments are unboxed, so a null count or winnings throws NullPointerException. A count
	 * of 0 or less gives NORMAL and anything above gives CANRECEIVE: 0 gives NORMAL, 3 gives
	 * CANRECEIVE. The winnings are stored in either case.
	 */
	public void setCounts(Integer count, Long winnings) {
		this.count = count;
		this.winnings = winnings;
		if (count <= 0) {
			setState(CounterState.NORMAL);
		} else {
			setState(CounterState.CANRECEIVE);
		}
	}

	public void setState(CounterState state) {
		this.state = state;
		switch (state) {
		case CANRECEIVE:
			// Restores full opacity after a touch dimmed the panel; the WAITING branch leaves
			// alpha alone, so the 0.7 dimming from the touch lasts until the next CANRECEIVE or
			// NORMAL.
			this.getColor().a = 1f;
			this.statusLabel.setText(LocalizedStrings
					.getText(1034));
			this.countLabel.setText(String.valueOf(count));
			this.winLabel.setText(ViewUtils.formatWithUnit(winnings));
			winLabel.setVisible(true);
			checkIcon.setVisible(true);
			topRow.background = GameAssets.topRowBackground;
			bottomRow.background = GameAssets.bottomRowBackground;
			break;
		case WAITING:
			this.statusLabel
					.setText(LocalizedStrings.getText(253));
			this.countLabel.setText(String.valueOf(count));
			this.winLabel.setText(ViewUtils.formatWithUnit(winnings));
			winLabel.setVisible(true);
			checkIcon.setVisible(true);
			topRow.background = GameAssets.topRowBackground;
			bottomRow.background = GameAssets.bottomRowBackground;
			break;
		default:
			this.getColor().a = 1f;
			this.statusLabel.setText(LocalizedStrings
					.getText(1035));
			// NORMAL always shows 0, not the stored count.
			this.countLabel.setText(String.valueOf(0));
			winLabel.setVisible(false);
			checkIcon.setVisible(false);
			topRow.background = GameAssets.topRowDisabledBackground;
			bottomRow.background = GameAssets.bottomRowDisabledBackground;
		}
		// Both rows share one height: the tallest of the ticket icon, the check icon, and the
		// status and winnings labels stacked.
		final int padding = ScreenLayout.padding;
		// pack
		int rowHeight = (int) Math.max(ticketIcon.getHeight(),
				Math.max(checkIcon.getHeight(),
						statusLabel.getHeight() + winLabel.getHeight()));
		this.countLabel.pack();
		this.statusLabel.pack();
		winLabel.pack();
		// Top row width is ticket width + 2.5 paddings + count width: a 40-wide ticket, padding 10
		// and a 30-wide count give 95.
		topRow.setSize(ticketIcon.getWidth() + padding * 2.5f
				+ countLabel.getWidth(), rowHeight);
		// The bottom row starts right where the top row ends, so the two read as one strip.
		this.bottomRow.setX(topRow.getWidth());
		// With the check icon shown, the width is 3 paddings + check width + the wider label, e.g.
		// 30 + 30 + 80 = 140. In NORMAL it is only 2 paddings + status width.
		bottomRow
				.setSize(
						(int) (checkIcon.isVisible() ? ScreenLayout.padding * 3
								+ checkIcon.getWidth()
								+ Math.max(statusLabel.getWidth(),
										winLabel.getWidth())
								: ScreenLayout.padding * 2
										+ statusLabel.getWidth()), rowHeight);
		this.setSize(topRow.getWidth() + bottomRow.getWidth(), rowHeight);
		// top row
		ticketIcon
				.setPosition(ScreenLayout.padding,
						(getHeight() - ticketIcon.getHeight()) / 2);
		// Count sits half a padding right of the ticket, vertically centered.
		countLabel
				.setPosition(
						ticketIcon.getX() + ticketIcon.getWidth() + padding / 2,
						(getHeight() - countLabel.getHeight()) / 2);
		// bottom row
		if (checkIcon.isVisible())
			// align top
			this.statusLabel.setPosition(
					(bottomRow.getWidth() - padding - checkIcon.getWidth() - statusLabel
							.getWidth()) / 2,
					this.getHeight() - ScreenLayout.padding
							- statusLabel.getHeight());
		else
			// align center
			this.statusLabel.setPosition(
					(bottomRow.getWidth() - statusLabel.getWidth()) / 2,
					(bottomRow.getHeight() - statusLabel.getHeight()) / 2);
		// The winnings label sits on the bottom edge, centered in the space left of the check
		// icon, under the status label, which was aligned to the top.
		this.winLabel.setPosition(
				(bottomRow.getWidth() - padding - checkIcon.getWidth() - winLabel
						.getWidth()) / 2, 0);
		// The check icon is right-aligned with one padding and vertically centered.
		this.checkIcon.setPosition(bottomRow.getWidth()
				- ScreenLayout.padding - checkIcon.getWidth(), (getHeight()
				- this.checkIcon.getHeight()) / 2);
		// Centers against the screen width; IndependenceScene.layoutCounter repositions the panel
		// afterwards with its own centering.
		setX((Gdx.graphics.getWidth() - this.getWidth()) / 2);
	}
}
