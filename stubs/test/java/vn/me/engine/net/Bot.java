// Game server stand-in (test scope): a second player for the tests, a plain client on its own socket that
// uses the project's SocketClient, logs in to the stand-in server and sends and reads packets by hand.
package vn.me.engine.net;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Bot implements ClientListener {
    public final StandInServer.Account account;
    public final List<Packet> received = new CopyOnWriteArrayList<Packet>();
    private final SocketClient client = new SocketClient();

    /** Registers the name on the server, connects and logs in; replies arrive while the tests run frames. */
    public Bot(StandInServer server, String name) throws IOException {
        account = server.register(name, "bot");
        client.setListener(this);
        client.open("127.0.0.1", server.port());
        send(1, name, "bot", "bot");
    }

    /** Sends a command with its fields: Byte, Short, Integer, Boolean or String, in order. */
    public void send(int command, Object... fields) {
        Packet packet = new Packet(command);
        for (Object field : fields) {
            if (field instanceof Byte) packet.writeByte2((Byte) field);
            else if (field instanceof Short) packet.writeShort2((Short) field);
            else if (field instanceof Integer) packet.writeInt2((Integer) field);
            else if (field instanceof Boolean) packet.writeBoolean2((Boolean) field);
            else packet.writeString((String) field);
        }
        client.send(packet);
    }

    /** Chooses the game and sits at the table, as the client's join request does. */
    public void join(int game, int table) {
        send(61, (byte) game);
        send(game == 4 || game == 5 || game == 6 || game == 20 || game == 21 ? 1900 : 8, Lobby.ROOM, (byte) table, "");
    }

    /** The last packet of this command received so far, or null. */
    public Packet last(int command) {
        for (int i = received.size() - 1; i >= 0; i--) {
            if (received.get(i).type == command) return received.get(i);
        }
        return null;
    }

    public void close() {
        client.close();
    }

    @Override
    public void onPacket(Packet packet) {
        received.add(packet);
    }

    @Override
    public void onConnected() {
    }

    @Override
    public void onConnectFailed() {
    }

    @Override
    public void onDisconnected() {
    }
}
