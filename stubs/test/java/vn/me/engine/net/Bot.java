// Game server stand-in (test scope): a second player, a plain client on its own socket that uses the project's
// SocketClient, logs in to the stand-in server and sends and reads packets as the client does. It knows its game
// and table; once told to play (plays()), it acts when a packet names it to move, through its game's player
// (one case a game below), and as the table's owner it starts the round once everyone else is ready.
package vn.me.engine.net;

import com.badlogic.gdx.Gdx;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Bot implements ClientListener {
    public final StandInServer.Account account;
    public final List<Packet> received = new CopyOnWriteArrayList<Packet>();
    private final SocketClient client = new SocketClient();
    /** The game and table it sits at (room 1), -1 before it joins. */
    int game = -1, table = -1;
    /** The players seated with it, by id, and whether each said it is ready. */
    final Map<Integer, Boolean> ready = new LinkedHashMap<Integer, Boolean>();
    int owner = -1;
    /** Its table's stake, as the join and each change of it (19) tell. */
    int stake;
    /** Its game's player once it plays, else null: it then only records what it receives. */
    private Player player;
    /** About a second, in milliseconds. */
    static final int THINK_MILLIS = 1000;

    /** A game's way of playing: reads each packet of the table and answers when it is this bot's move. */
    interface Player {
        void act(Bot bot, Packet in) throws IOException;

        /** The time it takes before it answers a packet, in milliseconds: none, or about a second (THINK_MILLIS) as a
         *  person takes a moment. */
        default int thinkMillis() {
            return 0;
        }
    }

    /** Registers the name on the server, connects and logs in; replies arrive while the tests run frames. */
    public Bot(StandInServer server, String name) throws IOException {
        account = server.register(name, "bot");
        client.setListener(this);
        client.open("127.0.0.1", server.port());
        send(1, name, "bot", "bot");
    }

    /** Sends a command with its fields: Byte, Short, Integer, Boolean, Double or String, in order. */
    public void send(int command, Object... fields) {
        Packet packet = new Packet(command);
        for (Object field : fields) {
            if (field instanceof Byte) packet.writeByte2((Byte) field);
            else if (field instanceof Short) packet.writeShort2((Short) field);
            else if (field instanceof Integer) packet.writeInt2((Integer) field);
            else if (field instanceof Boolean) packet.writeBoolean2((Boolean) field);
            else if (field instanceof Double) packet.writeDouble2((Double) field);
            else if (field instanceof byte[]) for (byte b : (byte[]) field) packet.writeByte2(b);
            else packet.writeString((String) field);
        }
        client.send(packet);
    }

    /** Chooses the game and sits at the table, as the client's join request does. */
    public void join(int game, int table) {
        this.game = game;
        this.table = table;
        send(61, (byte) game);
        send(game == 4 || game == 5 || game == 6 || game == 20 || game == 21 ? 1900 : 8, Lobby.ROOM, (byte) table, "");
    }

    /** From now on it plays its game's turns as a second person would, and starts rounds as the table's owner. */
    public Bot plays() {
        switch (game) {
            case 3: case 12: case 22: case 23: player = new TienLenBot(); break;
            case 24: player = new CatteBot(); break;
            case 13: player = new PhomBot(); break;
            case 16: player = new BinhBot(); break;
            case 11: case 17: player = new DealtPlayers.BaiCao(); break;
            case 2: player = new DealtPlayers.XiDach(); break;
            case 4: case 6: player = new DealtPlayers.Poker(); break;
            case 21: player = new DealtPlayers.Lieng(); break;
            case 18: player = new DealtPlayers.BauCua(); break;
            case 1: player = new CaroPlay(); break;
            case 5: case 20: player = new XiangqiPlay(); break;
            case 8: player = new TetrisPlay(); break;
            case 9: player = new ChessPlay(); break;
            default: player = null; // a game without a player here: it only records
        }
        return this;
    }

    /** Gives this number as its phone in its profile, as the profile screen sends it (1002), so players who have the
     *  number in their phone's contacts find it. */
    public void givesPhone(String number) {
        StandInServer.Account me = account;
        send(1002, me.displayName, me.gender, me.birthYear, me.address, me.idCard, number, me.province, me.birthMonth, me.birthDay);
    }

    /** Its account linked to the Facebook user with this id, it sends a gift box to each of its Facebook friends in
     *  the game, as the Facebook tab lists them (giftFriends). */
    public void sendsGifts(String facebookId) {
        account.token = "facebook:" + facebookId;
        send(2800, "{\"type\":\"REQUEST_FRIEND_FROM_FACEBOOK\",\"data\":{\"page\":0}}");
    }

    /** On the Facebook friends list it asked for: one request to them all, each a gift box. */
    private void giftFriends(com.badlogic.gdx.utils.JsonValue message) {
        if (!"REQUEST_FRIEND_FROM_FACEBOOK".equals(message.getString("type", null))) return;
        StringBuilder ids = new StringBuilder();
        for (com.badlogic.gdx.utils.JsonValue friend = message.get("data").get("friends").child; friend != null; friend = friend.next) {
            ids.append(ids.length() > 0 ? "," : "").append(StandInServer.quote(friend.getString("facebookId")));
        }
        if (ids.length() > 0) send(2800, "{\"type\":\"FACEBOOK_REQUEST\",\"data\":{\"requestId\":\"" + account.name + System.currentTimeMillis()
                + "\",\"listFbIdRequest\":[" + ids + "]}}");
    }

    /** Sends a table command of its table: room, table, then the fields. */
    void sendTable(int command, Object... fields) {
        Object[] all = new Object[fields.length + 2];
        all[0] = Lobby.ROOM;
        all[1] = (byte) table;
        System.arraycopy(fields, 0, all, 2, fields.length);
        send(command, all);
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
        byte[] data = copy(packet);
        try {
            received.add(new Packet(data));
            Packet in = new Packet(data);
            seat(in);
            Packet request = new Packet(data);
            int kind = request.type == 1701 ? request.readInt() : -1;
            if (player != null && kind == Social.REQUEST) { // asked to be a friend: time, asker
                request.readInt();
                request.readInt();
                send(104, (byte) 2, request.readInt()); // a person playing here says yes
            }
            if (player != null && kind == 0) { // a private message: time, sender, name, text; a person playing here answers it
                request.readLong();
                int from = request.readInt();
                request.readString();
                send(104, (byte) 13, from, "Got it: " + request.readString());
            }
            if (player != null && request.type == 52 && owner != account.id && request.readByte() == Lobby.ROOM && request.readByte() == table
                    && request.readInt() == account.id) sendTable(16, true); // its round is over: a person playing here is ready for the next
            if (request.type == 19 && request.readByte() == Lobby.ROOM && request.readByte() == table) {
                stake = request.readInt();
                if (player != null && owner != account.id) sendTable(16, true); // the tables clear every ready mark: a person playing here is ready again
            }
            if (request.type == 2800) giftFriends(StandInServer.parse(request.readString()));
            if (player != null && player.thinkMillis() == 0) player.act(this, new Packet(data));
            else if (player != null) later(new Packet(data), System.currentTimeMillis() + player.thinkMillis());
        } catch (IOException e) {
            System.out.println("bot " + account.name + ": packet " + packet.type + " cut short: " + e);
        }
    }

    /** Hands the packet to its game's player on the first frame from that time on, as a person takes a moment (packets
     *  keep their order). */
    private void later(Packet in, long at) {
        Gdx.app.postRunnable(() -> {
            if (System.currentTimeMillis() < at) {
                later(in, at);
                return;
            }
            try {
                player.act(this, in);
            } catch (IOException e) {
                System.out.println("bot " + account.name + ": packet " + in.type + " cut short: " + e);
            }
        });
    }

    /** Follows who sits at its table, who owns it and who is ready; as the owner, starts once all others are. */
    private void seat(Packet in) throws IOException {
        switch (in.type) {
            case 8: case 1900: // joined: room, table, owner, stake, then a seat each: id (-1 empty), name, money, avatar, exp, ready
                in.readByte();
                table = in.readByte();
                owner = in.readInt();
                stake = in.readInt();
                ready.clear();
                try {
                    for (int id; ; ) {
                        if ((id = in.readInt()) < 0) continue;
                        in.readString();
                        in.readLong();
                        in.readShort();
                        in.readInt();
                        ready.put(id, in.readBoolean());
                    }
                } catch (java.io.EOFException seatsRead) {
                    break;
                }
            case 12: // another sat: seat, id
                in.readByte();
                ready.put(in.readInt(), false);
                break;
            case 11: // one left: room, table, id
                in.readByte();
                in.readByte();
                ready.remove(in.readInt());
                if (!ready.containsKey(owner)) owner = ready.isEmpty() ? -1 : ready.keySet().iterator().next();
                break;
            case 16: // ready: id, whether
                ready.put(in.readInt(), in.readBoolean());
                break;
            default:
                return;
        }
        if (player == null || owner != account.id || ready.size() < 2) return;
        for (Map.Entry<Integer, Boolean> seat : ready.entrySet()) if (seat.getKey() != account.id && !seat.getValue()) return;
        for (Map.Entry<Integer, Boolean> seat : ready.entrySet()) seat.setValue(false);
        if (game == 1) sendTable(20, (byte) 1); // Caro's start carries the time row's choice: Bình thường, the default
        else sendTable(20);
    }

    /** The packet's bytes, its command first, so that the bot and the tests each read their own copy. */
    private static byte[] copy(Packet packet) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bytes.write(packet.type >> 8);
        bytes.write(packet.type);
        try {
            while (true) bytes.write(packet.readByte());
        } catch (IOException end) {
            return bytes.toByteArray();
        }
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
