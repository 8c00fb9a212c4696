/*
 * Gives an avatar item view its touch behaviour: it dims to 70% opacity while pressed and returns
 * to full opacity on release or pan. A tap plays the click sound and passes the view's avatar to
 * the callback.
 */
package vn.quaratra.avatar;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import iwin.vn.json.message.avatar.Avatar;

import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GameController;

final class AvatarTapListener extends ActorGestureListener {
	final AvatarItemView target;

	final ValueCallback callback;

	AvatarTapListener(final AvatarItemView target, final ValueCallback callback) {
		this.target = target;
		this.callback = callback;
	}

	@Override
	public final void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
		target.getColor().a = 1f;
	}

	@Override
	public final void tap(InputEvent event, float x, float y, int count, int button) {
		GameController.playClickEvent();
		// With no callback the tap only plays the sound. Otherwise the callback gets whatever user
		// object the view holds, cast to Avatar.
		if (callback == null) {
			return;
		}
		Avatar avatar = (Avatar) target.getUserObject();
		callback.accept(avatar);
	}

	@Override
	public final void touchDown(InputEvent event, float x, float y, int pointer, int button) {
		target.getColor().a = 0.7f;
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		target.getColor().a = 1f;
	}
}
