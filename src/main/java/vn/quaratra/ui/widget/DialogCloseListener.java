/*
 * Gesture handling for ClosableDialog's close button. Only a closable dialog that is its parent's
 * last child reacts. A touch down inside a closeWidth by closeHeight box centered on the top-right
 * corner sets pressed, a tap there plays the click event and hides the dialog, and any touch up
 * clears pressed.
 */
package vn.quaratra.ui.widget;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.lanbevan.iwin.GameController;
import vn.quaratra.client.SoundManager.SoundEffect;

final class DialogCloseListener extends ActorGestureListener {
	final ClosableDialog dialog;
	DialogCloseListener(ClosableDialog rootWindow) { this.dialog = rootWindow; }
	@Override
	public final void tap(InputEvent event, float x, float y, int count, int button) {
		// Being the last child means the dialog is drawn on top, so dialogs lower in the stack
		// ignore the touch.
		if (dialog.closable && dialog.getParent() != null
		&& dialog.getZIndex() == dialog.getParent().getChildren().size - 1
		// If it is closable and is in the top
		&& x > dialog.getX() + dialog.getWidth() - ClosableDialog.closeWidth / 2
		&& x < dialog.getX() + dialog.getWidth() + ClosableDialog.closeWidth / 2
		&& y > dialog.getY() + dialog.getHeight() - ClosableDialog.closeHeight / 2
		&& y < dialog.getY() + dialog.getHeight() + ClosableDialog.closeHeight / 2) {
			// If player hits the cancel button
			GameController.recordEvent(SoundEffect.CLICK);
			dialog.hide();
		}
	}
	@Override
	public final void touchDown(InputEvent event, float x, float y, int pointer, int button) {
		if (dialog.closable && dialog.getParent() != null
		&& dialog.getZIndex() == dialog.getParent().getChildren().size - 1
		// If it is closable and is in the top
		&& x > dialog.getX() + dialog.getWidth() - ClosableDialog.closeWidth / 2
		&& x < dialog.getX() + dialog.getWidth() + ClosableDialog.closeWidth / 2
		&& y > dialog.getY() + dialog.getHeight() - ClosableDialog.closeHeight / 2
		&& y < dialog.getY() + dialog.getHeight() + ClosableDialog.closeHeight / 2) {
			// If player hits the cancel button
			dialog.pressed = true;
		}
	}
	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		if (dialog.closable && dialog.getParent() != null
		&& dialog.getZIndex() == dialog.getParent().getChildren().size - 1) {
			// pressed is cleared wherever the touch ends, so the button never stays dimmed.
			dialog.pressed = false;
		}
	}
}
