/*
 * Builds and sends table commands. Every public method goes through sendCommand, which writes a
 * packet of type 106 holding the room byte, the table byte and a command code. An int argument is
 * appended only when one is given.
 */
package vn.quaratra.liengtable.ui;

import vn.quaratra.network.GlobalService;
import vn.me.engine.net.Packet;

public final class GameCommands {
    public static void sendFollow(byte paramByte1, byte paramByte2) {
        sendCommand(paramByte1, paramByte2, (byte) 2, -1);
    }

    public static void sendAction(byte paramByte1, byte paramByte2, byte paramByte3, int paramInt) {
        sendCommand(paramByte1, paramByte2, paramByte3, paramInt);
    }

    public static void sendFold(byte paramByte1, byte paramByte2) {
        sendCommand(paramByte1, paramByte2, (byte) 3, -1);
    }

    // A value of -1 means the command carries no int argument
    private static void sendCommand(byte paramByte1, byte paramByte2, byte paramByte3, int paramInt) {
        Packet localPacket = new Packet(106);
        localPacket.writeByte(paramByte1);
        localPacket.writeByte(paramByte2);
        localPacket.writeByte(paramByte3);
        // For example, sendFold writes just room, table and 3. sendAction with code 1 and level
        // 500 also appends the int 500. An argument of -1 is never written.
        if (paramInt != -1) {
            localPacket.writeInt(paramInt);
        }
        GlobalService.sendPacket(localPacket);
    }

    public static void sendSkip(byte paramByte1, byte paramByte2) {
        sendCommand(paramByte1, paramByte2, (byte) 14, -1);
    }
}
