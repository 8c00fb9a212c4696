/*
 * A single callback that receives a decoded Packet.
 */
package vn.me.engine.net;

public interface PacketListener {
    void onPacket(Packet packet);
}
