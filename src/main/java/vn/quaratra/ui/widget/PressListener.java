/*
 * Sets the panel's pressed flag on touch down and clears it on touch up; ItemPanel.draw reads it
 * to draw the pressed patch instead of the background.
 */
package vn.quaratra.ui.widget;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

final class PressListener extends ActorGestureListener {
	final ItemPanel panel;
	PressListener(ItemPanel panel) { this.panel = panel; }
	@Override
	public final void touchDown(InputEvent event, float x, float y, int pointer, int button) {
		panel.pressed = true;
	}
	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		panel.pressed = false;
	}
}
