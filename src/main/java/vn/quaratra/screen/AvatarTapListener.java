/*
 * Gesture listener for the profile avatar area. A tap does something only when
 * GameController.loginType is AccountType.iwin: it reports the CLICK sound effect, opens or closes
 * the avatar editor panel, and logs an analytics event under the screen's name. A press dims the
 * area to 70% alpha, and the release sets it back to full opacity.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.quaratra.client.SoundManager;
import vn.quaratra.models.AccountType;
import vn.lanbevan.iwin.AnalyticsLogger;
import vn.lanbevan.iwin.GameController;

final class AvatarTapListener extends ActorGestureListener {
	final ProfileScreen profileScreen;
	
	AvatarTapListener(ProfileScreen screen) {
		super();
		this.profileScreen = screen;
	}

	@Override
	public final void tap (InputEvent event, float x, float y, int count, int button) {
		if(GameController.loginType == AccountType.iwin){
			GameController.recordEvent(SoundManager.SoundEffect.CLICK);
			// The panel's current shown state is inverted, so each qualifying tap flips it between
			// open and closed.
			profileScreen.avatarEditor.toggle(!profileScreen.avatarEditor.isPanelShown());
			AnalyticsLogger.logEvent(profileScreen.getScreenName(), "Click", "Button Change Avatar");
		}
	}
	
	@Override
	public final void touchDown (InputEvent event, float x, float y, int count, int button) {
		profileScreen.avatarArea.getColor().a = 0.7f;
	}
	
	@Override
	public final void touchUp (InputEvent event, float x, float y, int count, int button) {
		profileScreen.avatarArea.getColor().a = 1.0f;
	}
}
