package vn.quaratra.friends.list;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.lanbevan.iwin.GameController;

/**
 * Gesture listener for RowCell that handles press/release visual feedback
 * and tap-to-click behavior.
 * <p>Switches between {@code normalBackground} and {@code pressedBackground}
 * on touch events, and notifies the click listener on tap.</p>
 */
final class RowGestureListener extends ActorGestureListener {
    final RowCell owner;

    RowGestureListener(RowCell owner) {
        this.owner = owner;
    }

    /**
     * A drag cancels the press highlight, so rows scrolled past in a list don't stay looking
     * pressed.
     */
    @Override
    public final void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
        // Reset to normal state when dragging begins
        if (owner.pressedBackground != null) {
            owner.setBackground(owner.normalBackground);
        }
    }

    @Override
    public final void tap(InputEvent event, float x, float y, int count, int button) {
        GameController.playClickEvent();
        // The click sound plays on every tap, even with no listener set. The callback receives
        // this gesture listener, not the row.
        if (owner.clickListener != null) {
            owner.clickListener.accept(this);
        }
    }

    @Override
    public final void touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Without a pressed background, touches leave the background untouched.
        if (owner.pressedBackground != null) {
            owner.setBackground(owner.pressedBackground);
        }
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        if (owner.pressedBackground != null) {
            owner.setBackground(owner.normalBackground);
        }
    }
}
