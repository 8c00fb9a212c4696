/*
 * A gesture listener that runs the default tap handling first. On every tap it then sends command
 * 4 with no int argument for the panel's room and table.
 */
package vn.quaratra.liengtable.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

final class TapListener extends ActorGestureListener {
    final BetPanel table;

    TapListener(BetPanel paramPlayScreen) {
        this.table = paramPlayScreen;
    }

    @Override
    public final void tap(InputEvent paramInputEvent, float paramFloat1, float paramFloat2, int paramInt1, int paramInt2) {
        super.tap(paramInputEvent, paramFloat1, paramFloat2, paramInt1, paramInt2);
        GameCommands.sendAction(this.table.roomId, this.table.tableId, (byte) 4, -1);
    }
}
