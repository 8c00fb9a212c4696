package vn.quaratra.game.anim;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.quaratra.game.screen.Card;

/**
 * A one-shot action that lays the card one cardGap to the right of the pile's last card, at that
 * card's y, or at (0,0) in an empty pile. It then adds the card as a child and to the cards list.
 */
final class AddCardToPileAction extends Action {
    final CardPile pile;
    final Card card;

    AddCardToPileAction(CardPile pile, Card card) {
        this.pile = pile;
        this.card = card;
    }

    @Override
    public final boolean act(float delta) {
        float y = 0.0F;
        float x;
        if (this.pile.cards.size > 0) {
            Card peek = this.pile.cards.peek();
            x = peek.getX() + this.pile.cardGap;
            y = peek.getY();
        } else {
            x = 0.0F;
        }

        this.card.setPosition(x, y);
        this.pile.addActor(this.card);
        this.pile.cards.add(this.card);
        // Returning true ends the action after one step.
        return true;
    }
}
