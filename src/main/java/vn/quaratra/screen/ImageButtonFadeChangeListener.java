/*
 * Listens for change events on one ImageButton and sets its color alpha to half while the button
 * is disabled and to fully opaque otherwise, editing the actor's own color object in place.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class  ImageButtonFadeChangeListener extends ChangeListener {
	final ImageButton button;
	ImageButtonFadeChangeListener(ImageButton button) {
		this.button = button;
	}
	
	@Override
	public final void changed(ChangeEvent event, Actor actor) {
		if (button.isDisabled()) {
			button.getColor().a = 0.5F;
		} else {
			button.getColor().a = 1F;
		}
	}
}
