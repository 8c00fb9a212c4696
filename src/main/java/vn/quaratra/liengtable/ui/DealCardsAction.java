/*
 * A one-shot scene2d action that records the CHIABAI sound event through GameController and
 * returns true, so it finishes on the first act call.
 */
package vn.quaratra.liengtable.ui;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.quaratra.client.SoundManager.SoundEffect;
import vn.lanbevan.iwin.GameController;

final class DealCardsAction extends Action {
    final BetPanel table;

    DealCardsAction(BetPanel paramPlayScreen) {
        table = paramPlayScreen;
    }

    @Override
    public final boolean act(float paramFloat) {
        GameController.recordEvent(SoundEffect.CHIABAI);
        return true;
    }
}
