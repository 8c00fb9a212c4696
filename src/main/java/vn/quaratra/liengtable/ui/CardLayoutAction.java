/*
 * A one-shot scene2d action that animates three cards of the given BetPanel: each gets a resize
 * and a move to its row-0 slot over the stored duration, and act returns true so the action ends
 * after its first call.
 */
package vn.quaratra.liengtable.ui;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

final class CardLayoutAction extends Action {
    final BetPanel table;
    final float duration;

    CardLayoutAction(BetPanel paramPlayScreen, float paramFloat) {
        table = paramPlayScreen;
        duration = paramFloat;
    }

    @Override
    public final boolean act(float paramFloat) {
        int i = 0;
        int j = (int) table.topTable.getTop();
        for (int k = 0; k < 3; ++k) {
            // Picks the first card of each group; with slotCount 4, k = 0, 1, 2 gives cards 0, 4,
            // 8.
            int m = 0 + k * BetPanel.slotCount;
            table.cards[m].addAction(Actions.parallel(Actions.sizeTo(
                    BetPanel.slotWidth, BetPanel.slotGap, duration)));
            table.cards[m].addAction(Actions.moveTo(
                    table.slotPositions[0][k].x,
                    table.slotPositions[0][k].y, duration));
            // Setting Y right after queuing the move makes the card start its move from the top
            // edge of topTable.
            table.cards[m].setY(j);
        }
        while (i < 3) {
            int l = i * BetPanel.slotCount + 0;
            if (table.cards[l].cardValue < 0) {
                break;
            }
            ++i;
        }
        return true;
    }
}
