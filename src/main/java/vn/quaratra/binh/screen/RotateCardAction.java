/*
 * One-shot action: its first act call sets the card to the stored rotation, plays the CHIABAI
 * sound and returns true, so both happen once.
 */
package vn.quaratra.binh.screen;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.quaratra.client.SoundManager;
import vn.quaratra.game.screen.Card;
import vn.lanbevan.iwin.GameController;

final class RotateCardAction extends Action {

    RotateCardAction(BinhScreen owner, Card card, float rotation) {
        this.owner = owner;
        this.card = card;
        this.rotation = rotation;
    }

    @Override
    public boolean act(float delta) {
        card.setRotation(rotation);
        GameController.playSound(SoundManager.SoundEffect.CHIABAI);
        return true;
    }

    final BinhScreen owner;
    final Card card;
    final float rotation;
}
