/*
 * Final step of a DealCards batch: it hands the array of dealt cards to the seat area at the
 * stored index in one call and completes in the same frame.
 */
package vn.quaratra.game.anim;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.utils.Array;

final class DealFinish extends Action {
    final DealCards deal;
    final int index;
    final Array cards;

    DealFinish(DealCards dealCards, int seatIndex, Array dealtCards) {
        super();
        deal = dealCards;
        index = seatIndex;
        cards = dealtCards;
    }

    @Override
    public final boolean act(float delta) {
        deal.owner.seatAreas[index].addCards(cards);
        return true;
    }
}
