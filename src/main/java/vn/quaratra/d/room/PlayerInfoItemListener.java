/*
 * Gives a PlayerInfoItem pressed feedback by switching its background between the shared style's
 * up and down drawables. Nothing else on the item changes.
 */
package vn.quaratra.d.room;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

final class PlayerInfoItemListener extends ActorGestureListener {
    final PlayerInfoItem owner;

    PlayerInfoItemListener(PlayerInfoItem item) {
        this.owner = item;
    }

    /**
     * A drag puts the up drawable back, so a scroll that starts on an item does not leave it shown
     * as pressed.
     */
    @Override
    public final void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
        owner.background = PlayerInfoItem.buttonStyle.up;
    }

    @Override
    public final void touchDown(InputEvent event, float x, float y, int pointer, int button) {
        owner.background = PlayerInfoItem.buttonStyle.down;
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        owner.background = PlayerInfoItem.buttonStyle.up;
    }
}
