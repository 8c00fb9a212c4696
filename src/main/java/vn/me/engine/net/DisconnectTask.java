/*
 * Posted by the read loop when reading fails; it notifies the listener, if there is one, and then
 * closes the owning client.
 */
package vn.me.engine.net;

final class DisconnectTask implements Runnable {
    
    private SocketClient.ReadLoop reader;
    
    DisconnectTask(SocketClient.ReadLoop reader) {
        this.reader = reader;
    }
    
    @Override
    public final void run() {
        if (this.reader.owner.listener != null) {
            this.reader.owner.listener.onDisconnected();
        }
        this.reader.owner.close();
    }
}
