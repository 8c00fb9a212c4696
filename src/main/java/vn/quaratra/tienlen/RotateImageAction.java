/*
 * One-shot action that sets the image's rotation to the stored angle and records the CHIABAI sound
 * event. It then detaches the image, all within a single act call.
 */
package vn.quaratra.tienlen;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import vn.quaratra.client.SoundManager.SoundEffect;
import vn.lanbevan.iwin.GameController;

final class RotateImageAction extends Action {
	final TienLenScreen screen;
	final Image image;
	final float angle;

	RotateImageAction(TienLenScreen screen2, Image image2, float f) {
		screen = screen2;
		image = image2;
		angle = f;
	}

	@Override
	public final boolean act(float delta) {
		image.setRotation(angle);
		GameController.recordEvent(SoundEffect.CHIABAI);
		image.remove();
		return true;
	}
}
