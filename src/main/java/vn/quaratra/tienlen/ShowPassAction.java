/*
 * One-shot action that plays the screen's leftEffect and finishes at once.
 */
package vn.quaratra.tienlen;

import com.badlogic.gdx.scenes.scene2d.Action;

final class ShowPassAction extends Action {
	final TienLenScreen screen;

	ShowPassAction(TienLenScreen screen2) {
		screen = screen2;
	}

	@Override
	public final boolean act(float delta) {
		screen.leftEffect.play();
		return true;
	}
}
