/*
 * Scene2d action that, on its first act call, plays the POONG sound and runs the callback with a
 * null value, then returns true so the action ends after that single step.
 */
package vn.quaratra.binh.screen;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.quaratra.client.SoundManager.SoundEffect;
import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GameController;

final class CallbackAction extends Action {
    final BinhScreen screen;
    final ValueCallback callback;

    CallbackAction(final BinhScreen screen, final ValueCallback callback) {
        super();
        this.screen = screen;
        this.callback = callback;
    }

    public final boolean act(final float n) {
        GameController.playSound(SoundEffect.POONG);
        this.callback.accept(null);
        return true;
    }
}
