/*
 * Touch handling for one bet item image: pressing dims it, releasing restores it, and a tap plays
 * a click, logs an analytics event named after the image and toggles which item is selected. The
 * selection lives in the screen's selectedBetIndex, shared by every instance, and the selected
 * image keeps swinging until it is deselected.
 */
package vn.quaratra.baucua;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.quaratra.client.SoundManager.SoundEffect;
import vn.lanbevan.iwin.AnalyticsLogger;
import vn.lanbevan.iwin.GameController;

/**
 * A tap selects or deselects the bet item at index; screen.selectedBetIndex is -1 when nothing is
 * selected.
 */
final class BetTapListener extends ActorGestureListener {
    final BauCuaTable screen;
    final int index;

    BetTapListener(final BauCuaTable screen, final int index) {
        super();
        this.screen = screen;
        this.index = index;
    }

    public final void tap(final InputEvent inputEvent, final float n, final float n2, final int n3, final int n4) {
        super.tap(inputEvent, n, n2, n3, n4);
        GameController.playSound(SoundEffect.CLICK);
        AnalyticsLogger.logEvent(screen.getScreenName(), "Click", screen.betItemImages[this.index].getName());
        // Choosing a different item first stops the old one's swing and resets its rotation, so at
        // most one image swings; a value of -1 means there is no old item to stop.
        if (this.screen.selectedBetIndex != this.index) {
            if (this.screen.selectedBetIndex >= 0) {
                this.screen.betItemImages[this.screen.selectedBetIndex].clearActions();
                this.screen.betItemImages[this.screen.selectedBetIndex].setRotation((float) 0);
            }
            this.screen.selectedBetIndex = this.index;
            // Swings between 20 and -20 degrees, 0.2 seconds each way, until clearActions removes
            // it.
            this.screen.betItemImages[this.screen.selectedBetIndex].addAction(Actions.forever(Actions.sequence(Actions.rotateTo((float) 20, 0.2f), Actions.rotateTo((float) -20, 0.2f))));
        } else {
            this.screen.betItemImages[this.screen.selectedBetIndex].clearActions();
            this.screen.betItemImages[this.screen.selectedBetIndex].setRotation((float) 0);
            this.screen.selectedBetIndex = -1;
        }
    }

    public final void touchDown(final InputEvent inputEvent, final float n, final float n2, final int n3, final int n4) {
        super.touchDown(inputEvent, n, n2, n3, n4);
        // Alpha 0.7 marks the press; touchUp sets it back to 1.
        this.screen.betItemImages[this.index].getColor().a = 0.7f;
    }

    public final void touchUp(final InputEvent inputEvent, final float n, final float n2, final int n3, final int n4) {
        super.touchUp(inputEvent, n, n2, n3, n4);
        this.screen.betItemImages[this.index].getColor().a = 1.0f;
    }
}
