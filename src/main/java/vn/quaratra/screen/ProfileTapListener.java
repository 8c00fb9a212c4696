/*
 * Gesture listener for the profile screen's back button. A press dims it to 70% alpha and a
 * release restores full opacity. A tap reports the CLICK sound effect and goes back with no
 * transition.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.quaratra.client.SoundManager;
import vn.lanbevan.iwin.GameController;
import vn.lanbevan.iwin.ScreenTransition;

final class ProfileTapListener extends ActorGestureListener {
	final ProfileScreen profileScreen;
	
	ProfileTapListener(ProfileScreen screen) {
		super();
		this.profileScreen = screen;
	}

	@Override
	public final void tap(InputEvent event, float x, float y, int count, int button) {
		GameController.recordEvent(SoundManager.SoundEffect.CLICK);
		GameController.screenManager.goBack(ScreenTransition.none);
	}
	
	@Override
	public final void touchDown (InputEvent event, float x, float y, int count, int button) {
		// stop ends propagation of the touch-down, so actors above this one do not receive it.
		event.stop();
		profileScreen.backButton.getColor().a = 0.7f;
	}
	
	@Override
	public final void touchUp (InputEvent event, float x, float y, int count, int button) {
		profileScreen.backButton.getColor().a = 1.0f;
	}
}
