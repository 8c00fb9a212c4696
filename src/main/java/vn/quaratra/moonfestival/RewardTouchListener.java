/*
 * Gives a reward box touch feedback, dimming it to 70% opacity while pressed and restoring it on
 * release or drag, and forwards a single tap with the box's task to the shared tapCallback, only
 * while the box is available.
 */
package vn.quaratra.moonfestival;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

final class RewardTouchListener extends ActorGestureListener {

    final MoonTaskRow.RewardBox owner;

    RewardTouchListener(MoonTaskRow.RewardBox rewardBox) {
        owner = rewardBox;
    }

    @Override
    public final void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
        owner.getColor().a = 1.0F;
    }

    @Override
    public final void tap(InputEvent event, float x, float y, int count, int button) {
        if (count == 1 && MoonTaskRow.RewardBox.tapCallback != null && owner.state == MoonTaskRow.RewardBox.RewardState.available) {
            MoonTaskRow.RewardBox.tapCallback.accept(owner.task);
        }
    }

    @Override
    public final void touchDown(InputEvent event, float x, float y, int pointer, int button) {
        owner.getColor().a = 0.7F;
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        owner.getColor().a = 1.0F;
    }
}
