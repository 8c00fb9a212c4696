/*
 * One-shot scene2d action that records the CHIABAI sound effect and returns true from act, so it
 * completes on its first call in any sequence that holds it.
 */
package vn.quaratra.poker;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.quaratra.client.SoundManager;
import vn.lanbevan.iwin.GameController;

final class SplitPotSoundAction extends Action {
    final XiToTableScreen screen;

    SplitPotSoundAction(XiToTableScreen screen) {
        super();
        this.screen = screen;
    }

    @Override
    public final boolean act(float delta) {
        GameController.recordEvent(SoundManager.SoundEffect.CHIABAI);
        return true;
    }
}
