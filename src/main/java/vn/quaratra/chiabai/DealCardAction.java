package vn.quaratra.chiabai;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.quaratra.client.SoundManager;
import vn.quaratra.game.screen.Card;
import vn.lanbevan.iwin.GameController;

/**
 * Turns one card face up and advances the deal each time it runs.
 */
final class DealCardAction extends Action {
    final TienLenScreen owner;
    final Card card;

    DealCardAction(TienLenScreen owner, Card card) {
        this.owner = owner;
        this.card = card;
    }

    @Override
    public final boolean act(float delta) {
        this.card.setFaceUp(true);
        ((TienLenScreen) this.owner).inputLocked = false;
        ((TienLenScreen) this.owner).dealCount = ((TienLenScreen) this.owner).dealCount + 1;
        // After the tenth card, dealCount wraps to 0 and the deal is finished. At 9, the call
        // makes it 10, which resets it and reveals.
        if (((TienLenScreen) this.owner).dealCount >= 10) {
            ((TienLenScreen) this.owner).dealCount = 0;
            ((TienLenScreen) this.owner).finishDealing();
        }
        GameController.recordEvent(SoundManager.SoundEffect.CHIABAI);
        return true;
    }
}
