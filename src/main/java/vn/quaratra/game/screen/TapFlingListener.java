package vn.quaratra.game.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

/**
 * Forwards a fling and a tap to the card's notifyChanged, which reaches onRelease. Position, velocity,
 * count and button are ignored.
 */
final class TapFlingListener
extends ActorGestureListener {
    final Card card;

    TapFlingListener(Card card) {
        this.card = card;
    }

    @Override
    public final void fling(InputEvent inputEvent, float f2, float f3, int n2) {
        this.card.notifyChanged();
    }

    @Override
    public final void tap(InputEvent inputEvent, float f2, float f3, int n2, int n3) {
        this.card.notifyChanged();
    }
}
