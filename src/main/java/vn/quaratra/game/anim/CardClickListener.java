package vn.quaratra.game.anim;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import vn.quaratra.game.screen.Card;

/**
 * The card is fixed when the listener is made. Every click forwards that same card to toggleSelect.
 */
final class CardClickListener extends ClickListener {
    final PhomTable table;
    final Card card;

    CardClickListener(PhomTable phomTable, Card target) {
        super();
        table = phomTable;
        card = target;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        table.toggleSelect(card);
    }
}
