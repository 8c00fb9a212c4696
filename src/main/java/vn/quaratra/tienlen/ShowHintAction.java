/*
 * One-shot action that plays the screen's rightEffect and finishes at once.
 */
package vn.quaratra.tienlen;

import com.badlogic.gdx.scenes.scene2d.Action;

final class ShowHintAction extends Action {
	final TienLenScreen screen;

	ShowHintAction(TienLenScreen screen2) {
		screen = screen2;
	}

	@Override
	public final boolean act(float delta) {
		screen.rightEffect.play();
		return true;
	}
}
