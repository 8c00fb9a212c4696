/*
 * One-shot scene2d action that sets the image's rotation to the fixed angle, in degrees, and
 * records the CHIABAI sound event; returning true ends it after a single frame.
 */
package vn.quaratra.chiabai;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import vn.quaratra.client.SoundManager;
import vn.lanbevan.iwin.GameController;

final class RotateImageAction extends Action {
    final TienLenScreen owner;
    final Image image;
    final float angle;

    RotateImageAction(TienLenScreen owner, Image image, float angle) {
        this.owner = owner;
        this.image = image;
        this.angle = angle;
    }

    @Override
    public final boolean act(float delta) {
        this.image.setRotation(this.angle);
        GameController.recordEvent(SoundManager.SoundEffect.CHIABAI);
        return true;
    }
}
