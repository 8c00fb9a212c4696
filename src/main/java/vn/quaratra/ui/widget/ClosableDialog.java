/*
 * A dialog with a close button centered on its top-right corner. draw paints the button, dimmed
 * while pressed, and the position methods leave room for the half of it that sticks out. show
 * registers a DialogCloseListener on the stage and remove takes it off again. That listener sets
 * pressed and hides the dialog.
 */
package vn.quaratra.ui.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.quaratra.screen.GameAssets;

/** A closable dialog. */
public class ClosableDialog extends BaseDialog {
	
	/**
	 * Static sizes shared with DialogCloseListener for its hit box.
	 */
	final static int closeWidth = GameAssets.closeButtonRegion.getRegionWidth(),
	closeHeight = GameAssets.closeButtonRegion.getRegionHeight();
	
	boolean pressed;
	public boolean closable = true;
	
	private ActorGestureListener gestureListener;
	
	/**
	 * Creates a new closable dialog.
	 * @param title Dialog title
	 */
	public ClosableDialog(String title) {
		super(title, GameAssets.skin, "hight-title");
		closable = true;
		this.gestureListener = new DialogCloseListener(this);
	}
	
	@Override
	public void animateIn() {
		// Centers vertically, leaving room for the half of the button above the dialog. Example:
		// stage 480, dialog 300 and button 40 give (480 - 300 - 20) / 2 = 80.
		setY(Math.round((getStage().getHeight() - getHeight() - closeHeight / 2) / 2));
		super.animateIn();
	}

	@Override
	/* Javadoc: Should not be invoked directly. */
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// Draw cancel/close button
		final Color c = batch.getColor();
		if (closable) {
			if (pressed) {
				batch.setColor(c.r, c.g, c.b, backgroundAlpha * parentAlpha - 0.2f);
			} else {
				batch.setColor(c.r, c.g, c.b, backgroundAlpha * parentAlpha);
			}
			batch.draw(GameAssets.closeButtonRegion,
			getX() + getWidth() - closeWidth / 2,
			getY() + getHeight() - closeHeight / 2);
		}
	}
	
	/* -- Protected Method -- */
	
	@Override
	protected void keepInsideStage() {
		if (getStage() != null) {
			
				// The upper bounds subtract half the button so the protruding part stays on stage.
				setX(Math.max(0, Math.min(getX(), getStage().getWidth() - getWidth() - closeWidth / 2)));
				setY(Math.max(0, Math.min(getY(), getStage().getHeight() - getHeight() - closeHeight / 2)));
			
		}
	}
	
	/* -- Override Method -- */
	
	@Override
	public boolean remove() {
		if (getStage() != null) getStage().removeListener(gestureListener);
		return super.remove();
	}
	
	@Override
	public Dialog show(Stage stage) {
		super.show(stage);
		// The listener sits on the stage, so touches on the part of the button outside the
		// dialog's bounds still reach it.
		stage.addListener(gestureListener);
		pressed = false;
		return this;
	}
}
