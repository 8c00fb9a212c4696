/*
 * Forwards clicks on a PlayerCard's delete button to the card's delete listener, passing the
 * button itself as the value.
 */
package vn.quaratra.ui.widget;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Listener for the delete button in the player card.
 */
final class DeleteClickListener extends ClickListener {
    final PlayerCard card;

    DeleteClickListener(PlayerCard m) {
        card = m;
    }

    public final void clicked(InputEvent event, float x, float y) {
        if (this.card.deleteListener != null) {
            this.card.deleteListener.accept(this.card.deleteButton);
        }
    }

    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Stopping the event keeps the press from propagating to the card's listeners, so the same
        // touch is not also handled by the card.
        event.stop();
        return super.touchDown(event, x, y, pointer, button);
    }
}
