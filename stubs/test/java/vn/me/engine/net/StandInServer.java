// Game server stand-in (test scope). The real game server can't be had: this one speaks the client's wire
// format (the 9-byte handshake whose seed keys TeaCipher, size/flag framing, Packet fields, JSON messages
// under command 2800), keeps its state in memory (the accounts the client registered, money, friends,
// messages, rooms and tables with their seats) and answers from what the client sent. It rebuilds no server
// rules beyond what the client's code needs to run a round.
package vn.me.engine.net;

import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class StandInServer implements Closeable {
    public static final long START_MONEY = 50000;
    /** The games this server runs tables for: the ids the client's game list knows. */
    static final byte[] GAMES = {1, 2, 3, 4, 5, 6, 8, 9, 11, 12, 13, 16, 17, 18, 20, 21, 22, 23, 24};

    final Map<String, Account> accounts = new ConcurrentHashMap<String, Account>();
    final List<Session> sessions = new CopyOnWriteArrayList<Session>();
    final Lobby lobby = new Lobby(this);
    /** Top-up cards sold, by serial. */
    final Map<String, Shop.Card> cards = new ConcurrentHashMap<String, Shop.Card>();
    private final AtomicInteger ids = new AtomicInteger(1000);
    private volatile ServerSocket socket;
    /** The web pages the server's links point at. */
    final HelpPages pages;

    private StandInServer() throws IOException {
        socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        pages = new HelpPages(this);
        Thread acceptor = new Thread(this::acceptLoop, "stand-in server");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public static StandInServer start() throws IOException {
        return new StandInServer();
    }

    public int port() {
        return socket.getLocalPort();
    }

    /** The server list entry the client reads from its setting: name|host:port. */
    public String address() {
        return "Local|127.0.0.1:" + port();
    }

    /** The connection of this player's client drops, as when the phone loses its network. */
    public void drop(int id) {
        for (Session session : sessions) if (session.account != null && session.account.id == id) session.close();
    }

    /** The server moves to a new address: it listens on a new loopback port, and the old one answers no more. */
    public void move() throws IOException {
        ServerSocket old = socket;
        socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        old.close();
    }

    @Override
    public void close() throws IOException {
        socket.close();
        pages.close();
        for (Session session : sessions) session.close();
    }

    private void acceptLoop() {
        while (!socket.isClosed()) {
            try {
                Session session = new Session(this, socket.accept());
                sessions.add(session);
                Thread reader = new Thread(session, "stand-in session");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException closed) {
                // the server was closed, or moved (then it accepts on its new socket)
            }
        }
    }

    public Account register(String name, String password) {
        Account account = new Account(ids.incrementAndGet(), name, password);
        accounts.put(name.toLowerCase(), account);
        return account;
    }

    /** A new id, for an account or anything the server numbers. */
    int nextId() {
        return ids.incrementAndGet();
    }

    /** The address of one of the server's web pages (for tests). */
    public String pages(String path) {
        return pages.url(path);
    }

    /** The results of the tournament's matches (Shop.COUNTRIES, two a match), by match id: the owner's goals, the visitor's. */
    final Map<Integer, int[]> results = new ConcurrentHashMap<Integer, int[]>();
    /** When each match was played (ms), by match id. */
    final Map<Integer, Long> played = new ConcurrentHashMap<Integer, Long>();

    /** A match of the tournament is played: its result comes in (as the card issuer's cards do, from outside the server). */
    public void decideMatch(int match, int ownerGoals, int visitorGoals) {
        played.put(match, System.currentTimeMillis());
        results.put(match, new int[]{ownerGoals, visitorGoals});
    }

    /** The card issuer sells a top-up card (test setup, as register is for accounts); see Shop. */
    public void issueCard(String serial, String pin, int value) {
        cards.put(serial, new Shop.Card(pin, value));
    }

    /** The account of that name, or null (for tests). */
    public Account account(String name) {
        return find(name);
    }

    Account find(String name) {
        return name == null ? null : accounts.get(name.toLowerCase());
    }

    Account find(int id) {
        for (Account account : accounts.values()) {
            if (account.id == id) return account;
        }
        return null;
    }

    /** Whether the account has a connection open. */
    public boolean isOnline(Account account) {
        return online(account.id) != null;
    }

    Session online(int id) {
        for (Session session : sessions) {
            if (session.account != null && session.account.id == id) return session;
        }
        return null;
    }

    /** Names close to a taken one that nobody has yet. */
    List<String> suggestions(String name) {
        List<String> free = new ArrayList<String>();
        for (int n = 1; free.size() < 3; n++) {
            if (find(name + n) == null) free.add(name + n);
        }
        return free;
    }

    public static final class Account {
        public final int id;
        final String name;
        public String password;
        public long money = START_MONEY;
        public int exp;
        byte avatar;
        String displayName = "";
        /** The character chosen (1003) among the accounts linked to this one (Shop.characters). */
        public String character = "";
        /** The profile's fields as the client's profile screen sends them (1002) and reads them (1005). */
        public byte gender, province = -1, birthMonth, birthDay;
        public short birthYear;
        public String phone = "", address = "", idCard = "";
        /** The events: stocks bought {country, n, price, time}, match bets {match, team, tickets, time}, dice stars, moon cakes, quests done. */
        public final List<long[]> stocks = new CopyOnWriteArrayList<long[]>(), bets = new CopyOnWriteArrayList<long[]>();
        public long stars = 10;
        /** The events won at the tables (Account.played): moon cakes, the cake boxes opened (by box), the lantern paid, the flags (by kind). */
        int cakes;
        final int[] cakeBoxes = new int[Shop.CAKE_BOXES], flags = new int[4];
        boolean lanternPaid;
        final List<Integer> questsDone = new CopyOnWriteArrayList<Integer>();
        String status = "";
        /** The sign-in provider and user this account is linked to, e.g. "google:user@example.com". */
        public String token;
        public final List<Integer> friends = new CopyOnWriteArrayList<Integer>();
        /** The ids of the players who asked to be this account's friend and have no answer yet. */
        public final List<Integer> friendRequests = new CopyOnWriteArrayList<Integer>();
        /** Where the account's phone was last (2500 or a nearby search): longitude, latitude; null before. */
        public double[] location;
        /** The Facebook requests and gift boxes sent to this account (FACEBOOK_REQUEST), opened or not. */
        public final List<Social.Gift> gifts = new CopyOnWriteArrayList<Social.Gift>();
        /** The picture the account uploaded as its avatar (1000), or null. */
        public byte[] picture;
        /** The rounds played, by game: played, won, lost, drawn, left (no round counts a player leaving yet), the money won in all. */
        final Map<Byte, long[]> rounds = new ConcurrentHashMap<Byte, long[]>();
        /** The players this account blocked (104 sub 15), with the reason given: their messages are refused. */
        public final Map<Integer, String> blocked = new ConcurrentHashMap<Integer, String>();
        /** The private messages sent to this account, in order; those not yet delivered wait for its next login. */
        public final List<Message> messages = new CopyOnWriteArrayList<Message>();
        /** The account's money movements (transfers), newest last: time and text, as its history lists them. */
        final List<String[]> history = new CopyOnWriteArrayList<String[]>();
        /** What the account bought in the shop (ware ids) and the top-up SMS its phone sent. */
        final List<Integer> owned = new CopyOnWriteArrayList<Integer>();
        public final List<String> sms = new CopyOnWriteArrayList<String>();

        /** Counts a round of the game that ended with this amount for the account (Round.finish). */
        void played(byte game, long amount) {
            long[] counts = rounds.computeIfAbsent(game, g -> new long[6]);
            counts[0]++;
            counts[amount > 0 ? 1 : amount < 0 ? 2 : 3]++;
            counts[5] += amount;
            if (amount > 0) { // a round won brings a moon cake and the next flag of the four
                int won = 0;
                for (long[] each : rounds.values()) won += each[1];
                cakes++;
                flags[(won - 1) % flags.length]++;
            }
        }

        /** The rounds played at all the games. */
        long roundsPlayed() {
            long played = 0;
            for (long[] game : rounds.values()) played += game[0];
            return played;
        }

        Account(int id, String name, String password) {
            this.id = id;
            this.name = name;
            this.password = password;
        }
    }

    /** A private message kept for its receiver. */
    public static final class Message {
        public final int from;
        public final String fromName, text;
        final long time = System.currentTimeMillis();
        boolean delivered;

        Message(Account from, String text) {
            this.from = from.id;
            this.fromName = from.name;
            this.text = text;
        }
    }

    /** One connected client: reads its frames, decrypts them and hands each packet to the handlers. */
    static final class Session implements Runnable {
        final StandInServer server;
        final Socket socket;
        private DataOutputStream out;
        private TeaCipher cipher;
        Account account;
        /** The name the register screen checked last and found free. */
        String checkedName;
        Lobby.Table table;
        byte gameType = -1;
        /** Whether the phone lets the game read its contacts and show notifications (GET_QUEST_LIST). */
        boolean contactsOn, notificationsOn;

        Session(StandInServer server, Socket socket) {
            this.server = server;
            this.socket = socket;
        }

        @Override
        public void run() {
            try {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                out = new DataOutputStream(socket.getOutputStream());
                in.readByte();
                cipher = new TeaCipher(in.readLong());
                while (true) {
                    int size = in.readInt();
                    boolean encrypted = in.readByte() == 1;
                    byte[] body = new byte[size - 1];
                    in.readFully(body);
                    if (encrypted) {
                        int[] words = new int[body.length >> 2];
                        TeaCipher.bytesToInts(body, words, 0);
                        cipher.decrypt(words);
                        body = TeaCipher.intsToBytes(words, 1, words[0]);
                    }
                    Packet packet = new Packet(body);
                    try {
                        Handlers.handle(this, packet);
                    } catch (IOException | RuntimeException e) {
                        System.out.println("stand-in server: command " + packet.type + " failed: " + e);
                    }
                }
            } catch (IOException closed) {
                // the client went away
            } finally {
                server.lobby.dropped(this);
                server.sessions.remove(this);
                close();
            }
        }

        /** Sends a packet plain (flag 0), as the client reads either. */
        synchronized void send(Packet packet) {
            try {
                byte[] data = packet.toByteArray();
                out.writeInt(data.length + 1);
                out.writeByte(0);
                out.write(data);
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        void sendJson(String type, String data) {
            Packet packet = new Packet(2800);
            packet.writeString("{\"type\":\"" + type + "\",\"command\":\"" + type + "\",\"data\":" + data + "}");
            send(packet);
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    static JsonValue parse(String json) {
        return new JsonReader().parse(json);
    }

    /** A JSON string literal. */
    static String quote(String text) {
        StringBuilder out = new StringBuilder("\"");
        for (char c : (text == null ? "" : text).toCharArray()) {
            if (c == '"' || c == '\\') out.append('\\').append(c);
            else if (c < ' ') out.append(String.format("\\u%04x", (int) c));
            else out.append(c);
        }
        return out.append('"').toString();
    }
}
