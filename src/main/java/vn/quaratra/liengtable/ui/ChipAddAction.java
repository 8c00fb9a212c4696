/*
 * A one-shot scene2d action that records the BAI_CHIP sound event, adds the held image to the
 * panel's frameGroup, then re-lays out the frame. It returns true, so it completes on its first
 * act call.
 */
package vn.quaratra.liengtable.ui;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import vn.quaratra.client.SoundManager.SoundEffect;
import vn.lanbevan.iwin.GameController;

final class ChipAddAction extends Action {
	final BetPanel table;
	final Image image;

	ChipAddAction(BetPanel paramPlayScreen, Image paramImage) {
		table = paramPlayScreen;
		image = paramImage;
	}

	@Override
	public final boolean act(float paramFloat) {
		GameController.recordEvent(SoundEffect.BAI_CHIP);
		table.frameGroup.addActor(image);
		table.layoutFrame();
		return true;
	}
}
