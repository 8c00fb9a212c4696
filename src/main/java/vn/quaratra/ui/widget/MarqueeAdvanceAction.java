/*
 * Ends one marquee message: once the label's scroll finishes, the bar either shows the next queued
 * message or, when StringUtils.isEmpty reports the queue head empty, slides up to the design
 * height and removes itself.
 */
package vn.quaratra.ui.widget;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import vn.me.engine.ui.AbstractScreen;
import vn.me.engine.util.StringUtils;

final class MarqueeAdvanceAction extends Action {

	MarqueeAdvanceAction(MarqueeBar l) {
		marquee = l;
	}
	final MarqueeBar marquee;

	@Override
	public boolean act(float delta) {
		// Cleared first, because showNext does nothing while busy is set.
		marquee.busy = false;
		if (StringUtils.isEmpty(marquee.messageQueue.peek())) {
			marquee.addAction(Actions.sequence(Actions.moveTo(
			        (AbstractScreen.designWidth - marquee.getWidth()) / 2f,
			        AbstractScreen.designHeight, 1f, Interpolation.exp5),
			        Actions.removeActor()));
		} else {
			marquee.showNext();
		}
		return true;
	}
}
