/*
 * Gesture listener on the name and coins labels inside the bottom bar's button. A press dims the
 * button to 70 percent alpha and a release restores it, and each tap records the click sound
 * event.
 */
package vn.quaratra.dice;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.quaratra.client.SoundManager;
import vn.lanbevan.iwin.AnalyticsLogger;
import vn.lanbevan.iwin.GameController;

final class InfoButtonListener extends ActorGestureListener {
	final DiceGameScreen screen;

	InfoButtonListener(DiceGameScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void tap(InputEvent event, float x, float y, int count, int button) {
		GameController.recordEvent(SoundManager.SoundEffect.CLICK);
		// Only a single tap opens the rank popup; the analytics event is logged for every tap
		// count.
		if (count == 1) {
			GameController.screenManager.showPopup(GameController.currentUser.rank);
		}
		AnalyticsLogger.logEvent(GameController.gameManager.getCurrentScreen().getScreenName(), "Click", "Button MyInfo");
	}

	@Override
	public final void touchDown(InputEvent event, float x, float y, int pointer, int button) {
		screen.infoButton.getColor().a = 0.7f;
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		screen.infoButton.getColor().a = 1f;
	}
}
