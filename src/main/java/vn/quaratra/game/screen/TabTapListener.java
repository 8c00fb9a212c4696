/*
 * Handles a tap on one gift-layer tab by recording a click sound event and sending the action code
 * of that tab's pair.
 */
package vn.quaratra.game.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.quaratra.game.board.GameRequests;
import vn.quaratra.client.SoundManager;
import vn.lanbevan.iwin.GameController;

final class TabTapListener extends ActorGestureListener {
    final GiftLayer owner;
    final int index;

    TabTapListener(GiftLayer paramGiftLayer, int paramInt) {
        owner = paramGiftLayer;
        index = paramInt;
    }

    @Override
    public final void tap(InputEvent paramInputEvent, float f1, float f2, int paramInt1, int paramInt2) {
        GameController.recordEvent(SoundManager.SoundEffect.CLICK);
        // The index comes from the loop in loadPairs, so it matches the pairs array the tab was
        // built from.
        GameRequests.sendActionCode(owner.pairs.get(index).id);
    }
}
