/*
 * On every change event, dims the given ImageButton to alpha 0.5 while it is disabled and restores
 * alpha 1 when it is enabled; only alpha is touched, so the red, green and blue tint stays as it
 * was.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class  ImageButtonFadeListener extends ChangeListener {
	final ImageButton button;
	ImageButtonFadeListener(ImageButton button) {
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
