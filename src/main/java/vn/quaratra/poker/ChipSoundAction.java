/*
 * One-shot scene2d action that records the chip sound effect; returning true from act finishes it
 * on its first call, so an enclosing sequence can move on.
 */
package vn.quaratra.poker;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.quaratra.client.SoundManager;
import vn.lanbevan.iwin.GameController;

final class ChipSoundAction extends Action {
    final XiToTableScreen screen;

    ChipSoundAction(XiToTableScreen screen) {
        super();
        this.screen = screen;
    }

    @Override
    public final boolean act(float delta) {
        GameController.recordEvent(SoundManager.SoundEffect.BAI_CHIP);
        return true;
    }
}
