/*
 * A one-shot scene2d action that only records the BAI_CHIP sound event through GameController and
 * returns true, so it completes on its first act call.
 */
package vn.quaratra.liengtable.ui;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.quaratra.client.SoundManager.SoundEffect;
import vn.lanbevan.iwin.GameController;

final class ChipSoundAction extends Action {
	final BetPanel table;

	ChipSoundAction(BetPanel paramPlayScreen) {
		table = paramPlayScreen;
	}

	@Override
	public final boolean act(float paramFloat) {
		GameController.recordEvent(SoundEffect.BAI_CHIP);
		return true;
	}
}
