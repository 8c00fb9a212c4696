/*
 * Reacts to taps on one ImageButton by recording the CLICK sound effect. It forwards the button to
 * the callback only when the button is enabled and this is the first tap of a series. It also logs
 * a Click analytics event with the button's name and the current screen's name, unless that name
 * is null or empty.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.quaratra.client.SoundManager;
import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.AnalyticsLogger;
import vn.lanbevan.iwin.GameController;

final class  ImageButtonTapListener extends ActorGestureListener{
	final ImageButton button;
	final ValueCallback listener;
	
	ImageButtonTapListener(ImageButton button, ValueCallback listener) {
		this.button = button;
		this.listener = listener;
	}
	
	@Override
	public final void tap(InputEvent event, float x, float y, int count, int button) {
		// The screen name is read before the callback runs, so a callback that switches screens
		// still logs the click under the screen that was tapped.
		String networkId = GameController.gameManager.getCurrentScreen().getScreenName();
		GameController.recordEvent(SoundManager.SoundEffect.CLICK);
		if (!this.button.isDisabled() && count == 1) {
			listener.accept(this.button);
		}
		if (this.button.getName() != null && (!"".equals(this.button.getName()))) {
			AnalyticsLogger.logEvent(networkId, "Click", this.button.getName());
		}
	}
}
