package vn.quaratra.game.anim;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.quaratra.game.screen.Card;

/**
 * Removes every card from the pile and the stage, then empties both the cards list and the pile's
 * children.
 */
final class ClearPileAction extends Action {
    final CardPile pile;

    ClearPileAction(CardPile pile) {
        this.pile = pile;
    }

    @Override
    public final boolean act(float delta) {
        for (Card card : this.pile.cards) {
            if (card != null) {
                // Clearing pending actions first keeps an in-flight move-and-append sequence from
                // putting the card back after the clear.
                card.clearActions();
                card.remove();
            }
        }
        this.pile.cards.clear();

        // Any children that are not listed in cards are removed too.
        this.pile.clearChildren();
        return true;
    }
}
