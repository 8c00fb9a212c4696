/*
 * Builds a type 47 packet from the room id, the table id, the constant 10 and the playing time,
 * each written with writeByte2 in that order, then sends it and logs the time.
 */
package vn.quaratra.binh.screen;

import com.badlogic.gdx.Gdx;

import vn.quaratra.network.GlobalService;
import vn.me.engine.net.Packet;

/**
 * Sends the playing-time setting of a table to the server.
 */
public final class PlayingTimePacket {
    public static void sendPlayingTime(byte roomId, byte tableId, byte playingTime) {
        Packet res = new Packet(47);
        res.writeByte2(roomId);
        res.writeByte2(tableId);
        res.writeByte2(10);
        res.writeByte2(playingTime);
        GlobalService.sendPacket(res);
        Gdx.app.log("Mậu binh", "Set playing time: " + playingTime);
    }
}
