/*
 * Updates the pane's pull state on each drag: clears the release flags, then, unless the pane is
 * flinging, arms it once overscroll passes twice the threshold at either end and sets a matching
 * status text.
 */
package vn.quaratra.ui.widget;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;

import vn.quaratra.screen.LocalizedStrings;

final class DragStateListener extends DragListener {
	final PullRefreshPane pane;

	DragStateListener(PullRefreshPane pane) {
		this.pane = pane;
	}

	@Override
	public final void drag(InputEvent event, float x, float y, int pointer) {
		pane.loaded = false;
		pane.touched = false;
		pane.loadingPending = false;
		pane.dragged = true;
		if (!pane.isFlinging()) {
			if (pane.getScrollY() < 0) {
				// At the top end, with threshold 40, the pane is armed once scrollY reaches -80 or
				// lower.
				if (pane.getScrollY() <= -pane.threshold * 2) {
					pane.armed = true;
					pane.setStatusText(LocalizedStrings.getText(675));
				} else {
					pane.armed = false;
					pane.setStatusText(LocalizedStrings.getText(920));
				}
			} else if (pane.getScrollY() > 0) {
				// At the bottom end, overscroll counts past getMaxY, so maxY 300 with threshold 40
				// arms the pane at 380.
				if (pane.getScrollY() >= pane.threshold * 2 + pane.getMaxY()) {
					pane.armed = true;
					pane.setStatusText(LocalizedStrings.getText(930));
				} else {
					pane.armed = false;
					pane.setStatusText(LocalizedStrings.getText(921));
				}
			}
			if (pane.refreshing) {
				pane.setStatusText(LocalizedStrings.getText(701));
			}
		}
	}

}
