/*
 * Returns a card to its resting state in one frame. It stops the card's actions, clears rotation
 * and scale, restores the table's card size and full opacity, turns it face up and detaches it
 * from its parent.
 */
package vn.quaratra.game.anim;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.quaratra.game.screen.Card;

final class ResetCardAction extends Action {
    final PhomTable table;
    final Card card;

    ResetCardAction(PhomTable phomTable, Card target) {
        super();
        table = phomTable;
        card = target;
    }

    @Override
    public final boolean act(float delta) {
        card.clearActions();
        card.setRotation(0.0F);
        card.setSize(PhomTable.cardWidth, PhomTable.cardHeight);
        card.setScale(1.0F);
        card.getColor().a = 1.0F;
        card.setFaceUp(true);
        card.remove();
        return true;
    }
}
