/*
 * Carries one decoded packet from the read thread to the application thread, and drops it if the
 * listener has been cleared.
 */
package vn.me.engine.net;

final class PacketDispatchTask implements Runnable {
    
    private SocketClient.ReadLoop reader;
    private Packet packet;
    
    PacketDispatchTask(SocketClient.ReadLoop reader, Packet packet) {
        this.reader = reader;
        this.packet = packet;
    }
    
    @Override
    public final void run() {
        if (this.reader.owner.listener != null) {
            this.reader.owner.listener.onPacket(this.packet);
        }
    }
}
