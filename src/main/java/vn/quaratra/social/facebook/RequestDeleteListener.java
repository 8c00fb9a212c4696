package vn.quaratra.social.facebook;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;

import vn.me.engine.ui.ValueCallback;

/**
 * Counts the answers to the deletes of a batch of app requests; after the last one the callback
 * runs on the libGDX thread, whatever the answers were.
 */
final class RequestDeleteListener implements Net.HttpResponseListener, Runnable {
    private int remaining;
    private final ValueCallback callback;

    RequestDeleteListener(int count, ValueCallback callback) {
        this.remaining = count;
        this.callback = callback;
    }

    @Override
    public final void handleHttpResponse(Net.HttpResponse response) {
        done();
    }

    @Override
    public final void failed(Throwable t) {
        done();
    }

    @Override
    public final void cancelled() {
        done();
    }

    private synchronized void done() {
        if (--remaining == 0) {
            Gdx.app.postRunnable(this);
        }
    }

    @Override
    public final void run() {
        if (callback != null) {
            callback.accept(null);
        }
    }
}
