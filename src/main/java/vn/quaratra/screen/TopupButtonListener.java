/*
 * Drives the main menu's top-up button. Pressing dims it to 70% opacity and releasing restores it.
 * A tap plays the click sound, opens the shop with no transition and logs a Button Topup click
 * under the screen's name.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.lanbevan.iwin.AnalyticsLogger;
import vn.lanbevan.iwin.GameController;
import vn.lanbevan.iwin.ScreenTransition;

final class TopupButtonListener extends ActorGestureListener {
    final MainMenuScreen screen;

    TopupButtonListener(MainMenuScreen parent) {
        screen = parent;
    }

    @Override
    public final void tap(InputEvent event, float x, float y, int count,
                          int button) {
        // Plays the click sound, opens the shop, then logs the tap under this screen's
        // name.
        GameController.playClickEvent();
        GameController.screenManager.showShopScreen(ScreenTransition.none);
        AnalyticsLogger.logEvent(screen.getScreenName(), "Click", "Button Topup");
    }

    @Override
    public final void touchDown(InputEvent event, float x, float y,
                                int pointer, int button) {
        screen.topupButton.getColor().a = 0.7f;
        // Stopping the touch-down keeps parent actors' listeners from receiving it as well.
        event.stop();
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer,
                              int button) {
        // Full opacity comes back on any release of the press, even one that ends outside the
        // button.
        screen.topupButton.getColor().a = 1.0f;
    }
}
