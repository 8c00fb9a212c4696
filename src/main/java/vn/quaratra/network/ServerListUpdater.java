/*
 * Background thread that fetches the server list with a GET to SERVER_LIST_URL; call start so run
 * executes off the caller's thread.
 */
package vn.quaratra.network;

import com.badlogic.gdx.Net;

import vn.me.engine.net.ServerAddress;
import vn.me.engine.platform.Platform;
import vn.me.engine.ui.ValueCallback;

final class ServerListUpdater extends Thread {
    /**
     * Either may be null; the response listener checks each before posting it.
     */
    final ValueCallback onSuccess;
    final ValueCallback onFailure;

    ServerListUpdater(ValueCallback onSuccess, ValueCallback onFailure) {
        super();
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    @Override
    public final void run() {
        Net.HttpRequest request = new Net.HttpRequest("GET");
        request.setUrl(ServerAddress.SERVER_LIST_URL);
        Platform.sendHttpRequest(request, new ServerListResponseListener(this));
    }
}
