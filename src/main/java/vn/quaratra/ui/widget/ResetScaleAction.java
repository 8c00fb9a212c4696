/*
 * One-shot action that returns the owner CountingLabel's font scale to 1, then completes.
 */
package vn.quaratra.ui.widget;

import com.badlogic.gdx.scenes.scene2d.Action;

final class ResetScaleAction extends Action {
	
	ResetScaleAction(CountingLabel l) {
		owner = l;
	}
	final CountingLabel owner;

	@Override
	public boolean act(float delta)
	{
		owner.setFontScale(1f);
		return true;
	}
}
