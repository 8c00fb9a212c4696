/*
 * Opens the socket on its own thread, because open blocks on the network, then posts either a
 * success task or a failure task to the application thread so listener callbacks never run on this
 * thread.
 */
package vn.me.engine.net;

import com.badlogic.gdx.Gdx;

import vn.me.engine.util.Log2;

final class ConnectTask implements Runnable {
    private String host;
    private int port;
    final SocketClient client;
    
    ConnectTask(SocketClient client, String host, int port) {
        this.client = client;
        this.host = host;
        this.port = port;
    }
    
    @Override
    public final void run() {
        try {
            this.client.open(this.host, this.port);
            Gdx.app.postRunnable(new ConnectSuccessTask(this));
        } catch (Exception ex) {
            Log2.logException("MobileClient", ex);
            Gdx.app.postRunnable(new ConnectFailTask(this));
        }
    }
}
