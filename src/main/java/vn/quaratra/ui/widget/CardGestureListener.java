/*
 * Turns horizontal swipes on a PlayerCard into delete-mode toggles, and single taps into selection
 * callbacks. touchDown records the start x, pan keeps the absolute distance from it, and touchUp
 * compares that distance with a fifth of the card width and then resets it. These three steps run
 * only while the card's swipeEnabled flag is set.
 */
package vn.quaratra.ui.widget;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

/**
 * Pan/drag listener for the player card.
 */
final class CardGestureListener extends ActorGestureListener {
    final PlayerCard card;
    /**
     * Starting X coordinate when the card is being touched.
     */
    float touchStartX = 0f;
    /**
     * Moved distance when the card is being swiped.
     */
    float swipeDistance = 0f;

    CardGestureListener(PlayerCard m) {
        card = m;
    }

    /**
     * The distance is taken from the touchDown point, not summed from deltas, so dragging back
     * toward the start shrinks it.
     */
    public final void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
        if (this.card.swipeEnabled)
            this.swipeDistance = Math.abs(x - this.touchStartX);
    }

    /**
     * Double taps (count 2) never select, and a null select listener makes taps do nothing.
     */
    public final void tap(InputEvent event, float x, float y, int count, int button) {
        if (count == 1 && this.card.selectListener != null)
            this.card.selectListener.accept(this.card.data);
    }

    public final void touchDown(InputEvent event, float x, float y, int pointer, int button) {
        if (this.card.swipeEnabled) this.touchStartX = x;
    }

    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        if (this.card.swipeEnabled) {
            // On a 400-wide card the threshold is 80. A swipe of at least that in either direction
            // flips delete mode based on whether the delete button is currently visible.
            if (this.swipeDistance >= this.card.getWidth() / 5) {
                this.card.setDeleteMode(!this.card.deleteButton.isVisible());
            }
            this.swipeDistance = 0f;
        }
    }
}
