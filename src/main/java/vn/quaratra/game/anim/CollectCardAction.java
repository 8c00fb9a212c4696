package vn.quaratra.game.anim;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.quaratra.game.screen.Card;

final class CollectCardAction extends Action {
    final PhomTable table;
    final int slot;

    CollectCardAction(PhomTable phomTable, int slotIndex) {
        super();
        table = phomTable;
        slot = slotIndex;
    }

    @Override
    public final boolean act(float delta) {
        // Only cards with a non-negative cardValue are recorded. The actor must be a Card, and the
        // action completes either way.
        if (((Card) getActor()).cardValue >= 0) {
            PhomTable.PlayedCard playedCard = new PhomTable.PlayedCard();
            playedCard.card = (Card) getActor();
            playedCard.seat = slot;
            table.playedCards.add(playedCard);
        }
        return true;
    }
}
