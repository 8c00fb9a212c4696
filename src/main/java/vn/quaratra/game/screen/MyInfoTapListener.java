/*
 * Gives the board screen's my-info button press feedback by changing its alpha, and on a tap
 * records a click sound event and logs an analytics event under the current screen's name.
 */
package vn.quaratra.game.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.quaratra.client.SoundManager;
import vn.lanbevan.iwin.AnalyticsLogger;
import vn.lanbevan.iwin.GameController;

final class MyInfoTapListener extends ActorGestureListener {
    final BoardScreen owner;
    MyInfoTapListener(BoardScreen paramBoardScreen) {
        this.owner = paramBoardScreen;
    }

    @Override
    public final void tap(InputEvent paramInputEvent, float paramFloat1, float paramFloat2, int paramInt1, int paramInt2) {
        GameController.recordEvent(SoundManager.SoundEffect.CLICK);
        AnalyticsLogger.logEvent(GameController.gameManager.getCurrentScreen().getScreenName(), "Click", "Button MyInfo");
    }

    /**
     * Dims the button to 0.7 alpha while it is pressed.
     */
    @Override
    public final void touchDown(InputEvent paramInputEvent, float paramFloat1, float paramFloat2, int paramInt1, int paramInt2) {
        ((BoardScreen) this.owner).myInfoButton.getColor().a = 0.7F;
    }

    /**
     * Restores full alpha on release, whether or not the press counts as a tap.
     */
    @Override
    public final void touchUp(InputEvent paramInputEvent, float paramFloat1, float paramFloat2, int paramInt1, int paramInt2) {
        ((BoardScreen) this.owner).myInfoButton.getColor().a = 1.0F;
    }
}
