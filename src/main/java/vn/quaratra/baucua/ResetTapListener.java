/*
 * Gesture listener whose tap runs the default handling first and then submits the screen's bet;
 * the tap position, pointer and button play no part.
 */
package vn.quaratra.baucua;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

/**
 * Tap version of ResetCallback; both call submitBet on the screen.
 */
final class ResetTapListener extends ActorGestureListener {
    final BauCuaTable screen;

    ResetTapListener(final BauCuaTable screen) {
        super();
        this.screen = screen;
    }

    public final void tap(final InputEvent inputEvent, final float n, final float n2, final int n3, final int n4) {
        super.tap(inputEvent, n, n2, n3, n4);
        this.screen.submitBet();
    }
}
