/*
 * One-shot scene2d action that records the CHIABAI sound effect and returns true, so it completes
 * on its first act call in whatever sequence holds it.
 */
package vn.quaratra.poker;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.quaratra.client.SoundManager;
import vn.lanbevan.iwin.GameController;

final class DealSoundAction extends Action {
    final XiToTableScreen screen;

    DealSoundAction(XiToTableScreen screen) {
        super();
        this.screen = screen;
    }

    @Override
    public final boolean act(float delta) {
        GameController.recordEvent(SoundManager.SoundEffect.CHIABAI);
        return true;
    }
}
