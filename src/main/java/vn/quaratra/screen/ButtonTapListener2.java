/*
 * Gesture listener for an image-text button: a single tap on an enabled button plays the click
 * sound and hands the button to a callback. Any tap on a button with a non-empty name is also
 * logged as a "Click" analytics event under the current screen's name. When fading is on, touch
 * down dims an enabled button to 70% alpha and touch up restores it.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.quaratra.client.SoundManager;
import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.AnalyticsLogger;
import vn.lanbevan.iwin.GameController;

final class ButtonTapListener2 extends ActorGestureListener {

    final ImageTextButton button;
    final boolean fadeOnTouch;
    final ValueCallback tapHandler;

    ButtonTapListener2(ImageTextButton imageTextButton, ValueCallback valueCallback, boolean fade) {
        this.button = imageTextButton;
        this.tapHandler = valueCallback;
        this.fadeOnTouch = fade;
    }

    @Override
    public final void tap(InputEvent inputEvent, float f2, float f3, int n, int n2) {
        String username = GameController.gameManager.getCurrentScreen().getScreenName();
        // n is the tap count, so only a single tap fires the callback, while a double tap still
        // reaches the analytics log below.
        if (!this.button.isDisabled() && this.tapHandler != null && n == 1) {
            GameController.playSound(SoundManager.SoundEffect.CLICK);
            this.tapHandler.accept(this.button);
        }

        if (this.button.getName() != null && !"".equals(this.button.getName())) {
            AnalyticsLogger.logEvent(username, "Click", this.button.getName());
        }
    }
    @Override
    public final void touchDown(InputEvent inputEvent, float f2, float f3, int n, int n2) {

        if (!this.button.isDisabled() && this.fadeOnTouch) {
            this.button.getColor().a = 0.7f;
        }
    }

    @Override
    public final void touchUp(InputEvent inputEvent, float f2, float f3, int n, int n2) {
        if (!this.button.isDisabled() && this.fadeOnTouch) {
            this.button.getColor().a = 1.0f;
        }
    }
}
