/*
 * Defers the move to the login screen by posting ReloadTask to the game thread instead of
 * switching screens on the caller's thread.
 */
package vn.lanbevan.iwin;

import com.badlogic.gdx.Gdx;

import vn.me.engine.ui.ValueCallback;

final class PostReloadCallback implements ValueCallback {

	@Override
	public final void accept(Object o) {
		Gdx.app.postRunnable(new ReloadTask(this));
	}

}
