/*
 * Callbacks that the connection tasks run on the application thread.
 */
package vn.me.engine.net;

public interface ClientListener {
    void onPacket(Packet packet);
    
    void onConnected();
    
    void onConnectFailed();
    
    void onDisconnected();
}
