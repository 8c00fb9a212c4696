/*
 * Turns touches on a tab button into feedback and a callback. Pressing dims the button to 70%
 * opacity and releasing restores it. A tap calls GameController.playClickEvent and then the
 * callback.
 */
package vn.quaratra.avatar;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GameController;

final class TabButtonListener extends ActorGestureListener {
	final AvatarTabButton owner;
	final ValueCallback callback;

	TabButtonListener(AvatarTabButton owner, ValueCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public final void tap(InputEvent event, float x, float y, int count, int button) {
		GameController.playClickEvent();
		if (callback != null) {
			// The callback always receives null; with a null callback a tap only plays the click.
			callback.accept((Object) null);
		}
	}

	@Override
	public final void touchDown(InputEvent event, float x, float y, int pointer, int button) {
		owner.getColor().a = 0.7f;
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		owner.getColor().a = 1.0f;
	}
}
