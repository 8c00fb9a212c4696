/*
 * Forwards a tap on a friend row to that row's click callback after passing the CLICK sound effect
 * to GameController.recordEvent. Taps are ignored while the row has no callback set, and the row
 * is read afresh on every tap.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.quaratra.client.SoundManager;
import vn.lanbevan.iwin.GameController;

final class ButtonTapListener extends ActorGestureListener {
    final FriendScreen.FriendRow owner;

    ButtonTapListener(FriendScreen.FriendRow row) {
        this.owner = row;
    }

    @Override
    public final void tap(InputEvent event, float x, float y, int count, int button) {
        if (this.owner.clickListener != null) {
            GameController.recordEvent(SoundManager.SoundEffect.CLICK);
            this.owner.clickListener.accept(this.owner.friend);
        }
    }
}
