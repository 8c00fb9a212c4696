/*
 * Action queued at the end of each flying chip's sequence; it passes the chip sound effect to
 * GameController.recordEvent and finishes at once by returning true.
 */
package vn.quaratra.dice;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.quaratra.client.SoundManager;
import vn.lanbevan.iwin.GameController;

final class ChipSoundAction extends Action {
	final DiceGameScreen screen;

	ChipSoundAction(DiceGameScreen screen) {
		this.screen = screen;
	}

	@Override
	public final boolean act(float delta) {
		GameController.recordEvent(SoundManager.SoundEffect.BAI_CHIP);
		return true;
	}
}
