/*
 * Keeps one process-wide SocketClient and the address it was asked to reach. connect replaces any
 * earlier client and opens the new one on a background thread, send forwards packets to the
 * current client, and isConnected reports true only once that client's open has finished for the
 * stored address.
 */
package vn.me.engine.net;

public final class ClientManager {
    private SocketClient client;
    private ServerAddress server;
    
    private ClientManager() {
    }
    
    private static ClientManager instance;
    public static ClientManager getInstance() {
        if (instance == null) {
            instance = new ClientManager();
        }
        return instance;
    }
    
    public final void send(Packet packet) {
        if (this.client != null) {
            this.client.send(packet);
        }
    }
    
    public final void connect(ServerAddress serverAddress, ClientListener listener) {
        this.disconnect();
        this.client = new SocketClient();
        this.client.setListener(listener);
        this.server = serverAddress;
        new Thread(new ConnectTask(this.client, this.server.host, this.server.port)).start();
    }
    
    public final ServerAddress getServer() {
        return this.server;
    }
    
    public final boolean isConnected() {
        // client.host is set only at the end of SocketClient.open, so this stays false while a
        // connect is still in progress.
        return this.client != null && this.server.host.equals(this.client.host) && this.server.port == this.client.port && this.client.isConnected();
    }
    
    public final void disconnect() {
        if (this.client != null) {
            // Cleared before close so that read-loop and connect tasks already posted for this
            // client find no listener and stay silent.
            this.client.setListener(null);
            this.client.close();
            this.client = null;
        }
    }
}
