package vn.quaratra.ui.widget;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * Lets a movable dialog be dragged by its header.
 */
final class PanDragListener extends InputListener {

	final BaseDialog owner;

	PanDragListener(BaseDialog owner) {
		this.owner = owner;
	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		// Only the primary button can start a drag, and only on a movable dialog with the touch
		// inside the top padding band.
		if (button == 0) {
			// only start dragging when the touch is on the header
			owner.hidden = owner.movable && owner.getHeight() - y <= owner.getPadTop() && y < owner.getHeight() && x > 0 && x < owner.getWidth();
			// remember touch position to calculate delta
			owner.dragOffset.set(x, y);
		}
		// hidden doubles as the dragging flag; returning true lets this listener receive the drag
		// events.
		return owner.hidden;
	}

	@Override
	public final void touchDragged(InputEvent event, float x, float y, int pointer) {
		// only move while dragging
		if (owner.hidden) {
			// x and y are local to the dialog, which moves with them, so the delta is the distance
			// from the grab point.
			owner.moveBy(x - owner.dragOffset.x, y - owner.dragOffset.y);
			owner.keepInsideStage();
		}
	}
}
