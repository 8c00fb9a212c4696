/*
 * Gives the pane scroll focus whenever the mouse moves strictly inside its bounds; every move
 * event is reported as handled.
 */
package vn.quaratra.ui.widget;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * Hover to focus.
 */
final class FocusOnHoverListener extends InputListener {
	final PullRefreshPane pane;

	FocusOnHoverListener(PullRefreshPane pane) {
		this.pane = pane;
	}

	@Override
	public final boolean mouseMoved(InputEvent event, final float x, final float y) {
		if (pane.getX() < x && x < pane.getRight() && pane.getY() < y && y < pane.getTop()) {
			// A pane that is not on a stage has no focus to take.
			if (pane.getStage() != null) {
				pane.getStage().setScrollFocus(pane);
			}
		}
		return true;
	}
}
