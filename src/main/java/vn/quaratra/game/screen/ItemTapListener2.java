/*
 * Turns a tap on a gift cell into a click sound event and a call to the cell's onSelect with the
 * cell's item.
 */
package vn.quaratra.game.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.quaratra.client.SoundManager;
import vn.lanbevan.iwin.GameController;

final class ItemTapListener2 extends ActorGestureListener {
    final GiftLayer.GiftCell cell;

    ItemTapListener2(GiftLayer.GiftCell paramGiftCell) {
        this.cell = paramGiftCell;
    }

    @Override
    public final void tap(InputEvent paramInputEvent, float paramFloat1, float paramFloat2, int paramInt1, int paramInt2) {
        super.tap(paramInputEvent, paramFloat1, paramFloat2, paramInt1, paramInt2);
        // A cell without a callback ignores taps entirely, with no sound.
        if (this.cell.onSelect != null) {
            GameController.recordEvent(SoundManager.SoundEffect.CLICK);
            this.cell.onSelect.accept(this.cell.item);
        }
    }
}
