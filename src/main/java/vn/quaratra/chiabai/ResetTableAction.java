/*
 * One-shot scene2d action: records the CHIABAI_CHAM sound event, calls remove on each hand card,
 * then makes each table card visible. Returning true ends the action after this single call.
 */
package vn.quaratra.chiabai;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.quaratra.client.SoundManager;
import vn.quaratra.game.screen.Card;
import vn.lanbevan.iwin.GameController;

final class ResetTableAction extends Action {
    final TienLenScreen table;

    ResetTableAction(TienLenScreen table) {
        this.table = table;
    }

    @Override
    public final boolean act(float delta) {
        GameController.recordEvent(SoundManager.SoundEffect.CHIABAI_CHAM);
        for (int i = 0; i < table.handCards.size; ++i) {
            table.handCards.get(i).remove();
        }
        for (int i = 0; i < table.tableCards.size; ++i) {
            ((Card) table.tableCards.get(i)).setVisible(true);
        }
        return true;
    }
}
