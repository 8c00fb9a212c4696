/*
 * Passes the sign-in result to the application thread, posting AccountLoginTask on acceptance and
 * ErrorTask on rejection.
 */
package vn.quaratra.social.google;

import com.badlogic.gdx.Gdx;

import vn.me.engine.ui.DualCallback;

final class GoogleListener implements DualCallback {
    
    @Override
    public final void onAccept(Object accepted) {
        Gdx.app.postRunnable(new AccountLoginTask(this, accepted));
    }
    
    @Override
    public final void onReject(Object rejected) {
        Gdx.app.postRunnable(new ErrorTask(this, rejected));
    }
}
