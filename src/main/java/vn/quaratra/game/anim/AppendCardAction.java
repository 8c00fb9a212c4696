package vn.quaratra.game.anim;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.quaratra.game.screen.Card;

/**
 * Places a card in the pile when acted. It goes one cardGap right of the top card and level with
 * it, or at local (0,0) when the pile has no cards. It then becomes a child of the pile and the
 * newest cards entry.
 */
final class AppendCardAction extends Action {
    final CardPile pile;
    final Card card;

    AppendCardAction(CardPile pile, Card card) {
        this.pile = pile;
        this.card = card;
    }

    @Override
    public final boolean act(float delta) {
        float x = 0.0F;
        float y;
        if (this.pile.cards.size > 0) {
            Card peek = this.pile.cards.peek();
            float peekX = peek.getX() + this.pile.cardGap;
            y = peek.getY();
            x = peekX;
        } else {
            y = 0.0F;
        }

        this.card.setPosition(x, y);
        this.pile.addActor(this.card);
        this.pile.cards.add(this.card);
        // The action finishes on its first act call.
        return true;
    }
}
