/*
 * Runs on the application thread after a failed open; it closes the client and reports the
 * failure, but only while a listener is still attached.
 */
package vn.me.engine.net;

final class ConnectFailTask implements Runnable {
    
    private ConnectTask connectTask;
    
    ConnectFailTask(ConnectTask connectTask) {
        this.connectTask = connectTask;
    }
    
    @Override
    public final void run() {
        if (this.connectTask.client.listener != null) {
            connectTask.client.close();
            this.connectTask.client.listener.onConnectFailed();
        }
    }
}
