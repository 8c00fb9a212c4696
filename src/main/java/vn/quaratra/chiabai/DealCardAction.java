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
        TienLenScreen.advanceDeal((TienLenScreen) this.owner);
        ((TienLenScreen) this.owner).phaseIndex = ((TienLenScreen) this.owner).phaseIndex + 1;
        // After the tenth card, phaseIndex wraps to 0 and all cards are revealed. At 9, the call
        // makes it 10, which resets it and reveals.
        if (((TienLenScreen) this.owner).phaseIndex >= 10) {
            ((TienLenScreen) this.owner).phaseIndex = 0;
            TienLenScreen.revealCards((TienLenScreen) this.owner);
        }
        GameController.recordEvent(SoundManager.SoundEffect.CHIABAI);
        return true;
    }
}
