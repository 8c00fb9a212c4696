/*
 * Runs on the application thread after open succeeds and reports the connection, unless the
 * listener was cleared in the meantime.
 */
package vn.me.engine.net;

final class ConnectSuccessTask implements Runnable {
    
    private ConnectTask connectTask;
    
    ConnectSuccessTask(ConnectTask connectTask) {
        this.connectTask = connectTask;
    }
    
    @Override
    public final void run() {
        if (this.connectTask.client.listener != null) {
            this.connectTask.client.listener.onConnected();
        }
    }
}
