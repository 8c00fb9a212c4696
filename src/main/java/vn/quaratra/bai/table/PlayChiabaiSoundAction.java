/*
 * Records the CHIABAI sound event through GameController and returns true, so the action completes
 * on its first frame.
 */
package vn.quaratra.bai.table;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.quaratra.client.SoundManager.SoundEffect;
import vn.lanbevan.iwin.GameController;

final class PlayChiabaiSoundAction extends Action {
	final CardTable owner;
	PlayChiabaiSoundAction(CardTable owner) {
		this.owner = owner;
	}

	@Override
	public final boolean act(float delta) {
		GameController.recordEvent(SoundEffect.CHIABAI);
		return true;
	}
}
