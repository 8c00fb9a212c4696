/*
 * Receives the server-list download started by ServerListUpdater, stores what it parsed, then
 * reports back through the updater's callbacks on the render thread via postRunnable.
 */
package vn.quaratra.network;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.utils.Array;

import vn.me.engine.net.ServerAddress;
import vn.lanbevan.iwin.IWinGame;

final class ServerListResponseListener implements Net.HttpResponseListener {
    final ServerListUpdater owner;

    ServerListResponseListener(ServerListUpdater owner) {
        this.owner = owner;
    }

    @Override
    public final void cancelled() {
    }

    @Override
    public final void failed(Throwable p1) {
        // Nothing is posted when no failure callback was given; cancelled does nothing, so neither
        // callback runs on cancel.
        if (owner.onFailure != null) {
            Gdx.app.postRunnable(new FailureRunnable(this, p1));
        }
    }

    @Override
    public final void handleHttpResponse(Net.HttpResponse p1) {
        String result = p1.getResultAsString();
        Gdx.app.log("GlobalService", "Update serverlist="+result);
        Array<ServerAddress> servers = ServerAddress.parseServers(result);
        // An empty parse keeps the previous fallback list instead of replacing it with nothing.
        if (servers.size > 0) {
            GlobalService.fallbackServers = servers;
        }
		// The whole response body is saved as the session id, whether or not any servers were
		// parsed.
		IWinGame.getSettings().setSessionId(result);
        if (owner.onSuccess != null) {
            Gdx.app.postRunnable(new NotifyRunnable(this));
        }
    }
}
