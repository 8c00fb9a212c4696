/*
 * Gesture listener for one of the player's cards. A single tap, or a fling with horizontal speed
 * strictly between 100 and 500, reveals the card at index. A double tap, or a fling of 500 or
 * faster, reveals all cards.
 */
package vn.quaratra.baicao;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

final class TapFlingListener extends ActorGestureListener {
    final BaiCaoTable table;
    final int index;

    TapFlingListener(BaiCaoTable table1, int i) {
        this.table = table1;
        index = i;
    }

    @Override
    public final void fling(InputEvent event, float f, float g, int button) {
        // Only the horizontal velocity counts, and its sign is dropped, so a velocity of -300
        // reveals this card and 600 reveals all. Speeds of 100 or less do nothing.
        f = Math.abs(f);
        if (f > 100F && f < 500F) {
            BaiCaoTable.revealCardAt(table, index);
        } else
        if (f >= 500F) {
            BaiCaoTable.revealAllCards(table);
        }
    }

    @Override
    public final void tap(InputEvent event, float f, float g, int tapcount, int button) {
        // Tap counts above 2 are ignored.
        if (tapcount == 1) {
            BaiCaoTable.revealCardAt(table, index);
        } else
        if (tapcount == 2) {
            BaiCaoTable.revealAllCards(table);
        }
    }
}
