/*
 * Positions the table's shared effect actor over a card and starts it, finishing in one frame. The
 * stored point is treated as the card's lower-left corner, so half the card size is added to reach
 * its center.
 */
package vn.quaratra.game.anim;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;

import vn.me.engine.ui.ActorUtils;

final class CenterCardAction extends Action {
    final PhomTable table;
    final Vector2 position;

    CenterCardAction(PhomTable phomTable, Vector2 point) {
        super();
        table = phomTable;
        position = point;
    }

    @Override
    public final boolean act(float delta) {
        // The point is read when the action runs, because the Vector2 is kept by reference. For
        // example, (100, 40) with a 60x80 card centers the effect at (130, 80).
        ActorUtils.centerActor(table.effect, position.x + PhomTable.cardWidth / 2.0F, position.y + PhomTable.cardHeight / 2.0F);
        table.effect.play();
        return true;
    }
}
