/*
 * One-shot scene2d action that turns off the gift screen's highlight on giftList. Returning true
 * ends it after its first act.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.scenes.scene2d.Action;

final class DelayedRefreshAction extends Action {
	final MyGiftScreen screen;
	
	DelayedRefreshAction(MyGiftScreen screen) {
		this.screen = screen;
	}

	@Override
	public final boolean act(float delta) {
		screen.setHighlight(false, screen.giftList);
		return true;
	}
	
}
