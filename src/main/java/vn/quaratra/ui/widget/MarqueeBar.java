/*
 * Scrolling message bar: text added with enqueue is shown one message at a time by showNext, which
 * slides the bar down to the top of the design area and moves the label right to left across a
 * clipping table. The shared advanceAction ends each scroll and chains the next message, while
 * busy prevents two messages from overlapping. Tapping the icon calls dismiss. Call layoutContents
 * after the bar is sized and before showNext, because showNext reads the clip table's width and
 * height.
 */
package vn.quaratra.ui.widget;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import java.util.LinkedList;
import java.util.Queue;

import vn.quaratra.screen.ScreenLayout;
import vn.me.engine.ui.AbstractScreen;

public final class MarqueeBar extends BackgroundGroup {

	public static final class BoxStyle {

		public Drawable background;
		public float    leftPadding, rightPadding, bottomPadding, topPadding;
		public Label.LabelStyle labelStyle;

		public BoxStyle() {
			labelStyle = new Label.LabelStyle();
		}

	}

	/**
	 * One instance is reused at the end of every message's scroll sequence. It reads messageQueue
	 * and writes busy, so those two stay package-visible.
	 */
	private final Action advanceAction = new MarqueeAdvanceAction(this);

	private Image        icon;
	private Table        clipTable;
	private Label        textLabel;
	private BoxStyle     style;
	/**
	 * busy is true from the start of a message's scroll until advanceAction or dismiss clears it.
	 */
	Queue<String>    messageQueue; boolean busy;

	public MarqueeBar(BoxStyle style) {
		icon = new Image();
		icon.setTouchable(Touchable.enabled);
		clipTable = new Table();
		// Clipping hides the label wherever it lies outside the table, so only the stretch inside
		// the bar is drawn during the scroll.
		clipTable.setClip(true);
		textLabel = new Label("", style.labelStyle);
		textLabel.setAlignment(Align.left);
		addActor(clipTable);
		addActor(icon);
		clipTable.addActor(textLabel);
		this.style = style;
		if (style.background != null)
			icon.setDrawable(style.background);
		if (style.labelStyle != null) {
			// The label style's background moves to this group, so it is drawn once behind the
			// whole bar. The label gets a copy of the style without it.
			background = style.labelStyle.background;
			Label.LabelStyle labelStyle = new Label.LabelStyle(style.labelStyle);
			labelStyle.background = null;
			textLabel.setStyle(labelStyle);
		}
		icon.addListener(new DismissListener(this));
		messageQueue = new LinkedList<>();
		busy = false;
	}

	public void layoutContents() {
		// The icon is a square as tall as the padded height, capped at ScreenLayout.innerSize;
		// e.g. height 60 with bottom and top padding of 5 gives 50, unless innerSize is smaller.
		float size = Math.min(getHeight() - style.bottomPadding - style.topPadding, ScreenLayout.innerSize);
		icon.setSize(size, size);
		icon.layout();
		// The icon hugs the right padding and the clip table fills the space to its left; e.g.
		// width 400, rightPadding 10 and icon 50 put the icon at x 340 and make the table 340
		// minus twice leftPadding wide.
		icon.setPosition(getWidth() - style.rightPadding - icon.getWidth(),
		        style.bottomPadding);
		clipTable.setSize(icon.getX() - style.leftPadding * 2, getHeight()
		        - style.bottomPadding - style.topPadding);
		clipTable.layout();
		clipTable.setPosition(style.leftPadding, style.bottomPadding);
		// Centers the label vertically inside the clip table.
		textLabel.setPosition(0, (clipTable.getHeight() - textLabel.getHeight()) / 2);
	}
	
	public void enqueue(String msg){
		// Newlines become periods, so every message fits on the single line that scrolls.
		String m = msg.replace("\n", ".");
		messageQueue.add(m);
	}
	

	public void showNext() {
		if (!busy) {
			// An empty queue gives null, so nothing is shown and busy stays false.
			String m = messageQueue.poll();
			if (m != null) {
				textLabel.setText(m);
				// Packing sizes the label to its text, so the scroll's end point below lies fully
				// past the clip table's left edge.
				textLabel.pack();
				// Drops any pending hide sequence from advanceAction or dismiss, so it cannot
				// remove the bar in the middle of a new message.
				clearActions();
				textLabel.clearActions();
				addAction(Actions.moveTo(
				        (AbstractScreen.designWidth - getWidth()) / 2f,
				        AbstractScreen.designHeight - getHeight(), 1f,
				        Interpolation.exp5));
				// Starts 5 units past the clip table's right edge, so the text scrolls in from
				// outside the visible area.
				textLabel.setPosition(clipTable.getWidth() + 5,
				        (clipTable.getHeight() - textLabel.getHeight()) / 2);
				// After a 1 s wait the label moves for 8 s until it is fully past the left edge
				// (e.g. a 200-wide label ends at x -205), then advanceAction runs.
				textLabel.addAction(Actions.delay(1f, Actions.sequence(Actions.moveTo(
				        -textLabel.getWidth() - 5,
				        (clipTable.getHeight() - textLabel.getHeight()) / 2, 8f),
				        advanceAction)));
				busy = true;
			}
		}
	}

	public void dismiss() {
		// Emptying the queue stops showNext and advanceAction from bringing up more messages until
		// new text is enqueued.
		busy = false;
		messageQueue.clear();
		// A detached bar only has its state reset; no slide-out is started.
		if (hasParent()) {
			clearActions();
			addAction(Actions.sequence(
			        Actions.moveTo((AbstractScreen.designWidth - getWidth()) / 2f,
			                AbstractScreen.designHeight, 1f, Interpolation.exp5),
			        Actions.removeActor()));
		}
	}

}
