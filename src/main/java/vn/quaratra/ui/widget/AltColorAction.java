/*
 * One-shot action that sets the owner label's style font color to its baseColor, then completes.
 */
package vn.quaratra.ui.widget;

import com.badlogic.gdx.scenes.scene2d.Action;

final class AltColorAction extends Action {

	AltColorAction(CountingLabel l) {
		owner = l;
	}
	final CountingLabel owner;

	@Override
	public boolean act(float delta)
	{
		owner.getStyle().fontColor = owner.baseColor;
		return true;
	}
}
