/*
 * On touch release, marks the pane touched and no longer dragged; if a drag armed it, starts a
 * refresh at the overscrolled end that has a listener, and otherwise clears the pull state.
 */
package vn.quaratra.ui.widget;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.quaratra.client.SoundManager.SoundEffect;
import vn.quaratra.screen.LocalizedStrings;
import vn.lanbevan.iwin.GameController;

final class RefreshTouchListener extends ActorGestureListener {
	final PullRefreshPane pane;

	RefreshTouchListener(PullRefreshPane pane) {
		this.pane = pane;
	}

	@Override
	public final void touchDown(InputEvent event, float x, float y, int pointer, int button) {
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		pane.touched = true;
		pane.dragged = false;
		// The top end is checked first, and a scrollY of exactly zero starts nothing even when the
		// pane is armed.
		if (pane.armed) {
			if (pane.getScrollY() < 0 && pane.topListener != null) {
				pane.refreshing = true;
				GameController.recordEvent(SoundEffect.UPDATE_LIST);
				pane.topListener.accept(this);
				pane.setStatusText(LocalizedStrings.getText(701));
			} else if (pane.getScrollY() > 0 && pane.bottomListener != null) {
				pane.refreshing = true; // as above
				GameController.recordEvent(SoundEffect.UPDATE_LIST);
				pane.bottomListener.accept(this);
				pane.setStatusText(LocalizedStrings.getText(701));
			}
		} else {
			// This clears touched again, set just above, along with armed and both arrow offsets.
			pane.resetState();
		}
	}
}
