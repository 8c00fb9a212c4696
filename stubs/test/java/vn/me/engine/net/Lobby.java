// Game server stand-in (test scope): the rooms and tables of the stand-in server, their seats, and the
// commands a client sends at a table (join, leave, ready, chat, start), relayed to the others seated there.
package vn.me.engine.net;

import com.badlogic.gdx.utils.JsonValue;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

final class Lobby {
    static final byte ROOM = 1;
    private static final int[] STAKES = {100, 500, 1000, 5000};
    /** How long a player whose connection drops mid-round keeps his seat and his part of the round. */
    static final int HOLD_SECONDS = 60;
    private final StandInServer server;
    final List<Table> tables = new ArrayList<Table>();

    Lobby(StandInServer server) {
        this.server = server;
    }

    final class Table {
        final byte game, id;
        /** The seats open at the table: the game's, or fewer as its owner sets them (56). */
        int capacity;
        int stake;
        /** The least stake the table takes, the one it was made with; it takes up to ten times that (GET_MIN_MAX_BOARD). */
        final int least;
        String password = "";
        boolean playing;
        Round round;
        final StandInServer.Session[] seats;
        /** The bet each seat set at a Bài cào or Xì dách table (0: the stake). */
        final int[] bets;
        /** Who said they are ready (16) since the last round started; a newcomer is told with the seats. */
        final boolean[] ready;

        Table(byte game, byte id, int capacity, int stake) {
            this.game = game;
            this.id = id;
            this.capacity = capacity;
            this.stake = least = stake;
            seats = new StandInServer.Session[capacity];
            bets = new int[capacity];
            ready = new boolean[capacity];
        }

        int seatOf(StandInServer.Session session) {
            for (int i = 0; i < seats.length; i++) if (seats[i] == session) return i;
            return -1;
        }

        /** The table's owner: the player in the first taken seat, -1 for an empty table. */
        int owner() {
            for (StandInServer.Session seat : seats) if (seat != null) return seat.account.id;
            return -1;
        }

        int count() {
            int n = 0;
            for (StandInServer.Session seat : seats) if (seat != null) n++;
            return n;
        }

        void broadcast(Packet packet) {
            for (StandInServer.Session seat : seats) if (seat != null) seat.send(packet);
        }

        /** Deals the next round here after so many milliseconds (Lobby.deal). */
        void dealLater(long millis) {
            later(millis, () -> deal(Table.this));
        }

        /** Runs the job after so many milliseconds, one at a time with the commands the lobby handles. */
        void later(long millis, Runnable job) {
            new java.util.Timer(true).schedule(new java.util.TimerTask() {
                @Override
                public void run() {
                    synchronized (Lobby.this) {
                        job.run();
                    }
                }
            }, millis);
        }
    }

    /** Seats at a table for each game: two for the duels, more for the card tables. */
    static int capacity(byte game) {
        switch (game) {
            case 1: case 5: case 8: case 9: case 20: case 22:
                return 2;
            case 6: case 23: case 24:
                return 5;
            case 4: case 17: case 18: case 21:
                return 6;
            default:
                return 4;
        }
    }

    synchronized List<Table> tables(byte game) {
        List<Table> list = new ArrayList<Table>();
        for (Table table : tables) if (table.game == game) list.add(table);
        if (list.isEmpty()) {
            for (int stake : STAKES) {
                Table table = new Table(game, (byte) (tables.size() + 1), capacity(game), stake);
                tables.add(table);
                list.add(table);
            }
        }
        return list;
    }

    synchronized Table table(byte room, byte id) {
        for (Table table : tables) if (table.id == id && room == ROOM) return table;
        return null;
    }

    synchronized void handle(StandInServer.Session session, Packet in) throws IOException {
        switch (in.type) {
            case 61: { // choose a game
                session.gameType = in.readByte();
                tables(session.gameType);
                Packet out = new Packet(61);
                out.writeByte2(session.gameType);
                session.send(out);
                break;
            }
            case 8:
            case 1900: { // join: room, table, password
                Table table = table(in.readByte(), in.readByte());
                String password = in.readString();
                if (table == null || table.count() >= table.capacity) {
                    session.send(Handlers.text(10, "This table is full."));
                } else if (!table.password.isEmpty() && !table.password.equals(password)) {
                    session.send(Handlers.text(10, "Wrong table password."));
                } else {
                    join(session, table, in.type);
                }
                break;
            }
            case 28:
            case 1901: { // quick join: the first table of this game with a free seat
                for (Table table : tables(session.gameType)) {
                    if (table.count() < table.capacity && table.password.isEmpty() && !table.playing) {
                        join(session, table, in.type == 28 ? 8 : 1900);
                        return;
                    }
                }
                session.send(Handlers.text(10, "Every table is full."));
                break;
            }
            case 2702:
            case 2706: { // create a table: 0 (Liêng, 2706: the stake), stake, seats, password
                in.readInt();
                int stake = in.readInt();
                // the seats chosen, at most the game's
                int seats = Math.min(Math.max(2, in.readByte()), capacity(session.gameType));
                Table table = new Table(session.gameType, (byte) (tables.size() + 1), seats, stake);
                table.password = in.readString();
                tables.add(table);
                join(session, table, session.gameType == 4 || session.gameType == 5 || session.gameType == 6 || session.gameType == 20 || session.gameType == 21 ? 1900 : 8);
                break;
            }
            case 1300: { // a table's players, on a long press in the table list: room, table
                Table table = table(in.readByte(), in.readByte());
                if (table == null) return;
                Packet out = new Packet(1300);
                out.writeInt2(table.stake);
                out.writeByte2(table.capacity); // shown as the table's seats
                out.writeByte2(table.count());
                for (StandInServer.Session seat : table.seats) {
                    if (seat == null) continue;
                    out.writeString(seat.account.name);
                    out.writeInt2(seat.account.exp);
                    Handlers.putLong(out, seat.account.money);
                }
                session.send(out);
                break;
            }
            case 15: // leave
                leave(session);
                break;
            case 2202: // the client has opened the table it is back at: the round as it stands
                if (session.table != null && session.table.round != null) session.table.round.resumed(session);
                break;
            case 16: { // ready
                Table table = session.table;
                if (table == null) return;
                in.readByte();
                in.readByte();
                Packet out = new Packet(16);
                out.writeInt2(session.account.id);
                out.writeBoolean2(table.ready[table.seatOf(session)] = in.readBoolean());
                table.broadcast(out);
                break;
            }
            case 11: { // the owner kicks a player: room, table, the player's id
                Table table = session.table;
                if (table == null) return;
                in.readByte();
                in.readByte();
                int id = in.readInt();
                if (table.owner() != session.account.id || id == session.account.id) return;
                for (StandInServer.Session seat : table.seats) {
                    if (seat != null && seat.account.id == id) {
                        leave(seat); // mid-round, he loses it
                        seat.send(removed(table, seat)); // his own id: the client's kicked path
                        break;
                    }
                }
                break;
            }
            case 9: { // table chat
                Table table = session.table;
                if (table == null) return;
                in.readByte();
                in.readByte();
                Packet out = new Packet(9);
                out.writeByte2(ROOM);
                out.writeByte2(table.id);
                out.writeInt2(session.account.id);
                out.writeString(in.readString());
                // the sender shows its own line already
                for (StandInServer.Session seat : table.seats) if (seat != null && seat != session) seat.send(out);
                break;
            }
            case 19: { // the owner sets the stake
                Table table = session.table;
                if (table == null) return;
                in.readByte();
                in.readByte();
                stake(session, table, in.readInt());
                break;
            }
            case 18: // the owner sets the table's password: room, table, the password
            case 56: { // the owner sets the table's seats: room, table, the count
                Table table = session.table;
                if (table == null) return;
                in.readByte();
                in.readByte();
                if (in.type == 18) table.password = in.readString();
                else table.capacity = Math.min(in.readByte(), table.seats.length);
                break;
            }
            case 110: { // the buzz: the table shows it at the buzzer's seat
                Table table = session.table;
                if (table == null) return;
                Packet out = new Packet(110);
                out.writeInt2(session.account.id);
                out.writeString("Buzz!");
                table.broadcast(out);
                break;
            }
            case 20: { // start a round
                Table table = session.table;
                if (table == null || table.playing) return;
                table.round = Round.create(table);
                if (table.round == null) {
                    session.send(Handlers.text(10, "This server runs no rounds of this game."));
                } else {
                    in.readByte();
                    in.readByte();
                    // Caro's start carries the owner's choice of turn time (BoardScreen.choice)
                    if (table.round instanceof CaroRound) ((CaroRound) table.round).seconds = CaroRound.TURN_SECONDS[in.readByte()];
                    table.playing = true;
                    table.round.start();
                }
                break;
            }
            default:
                if (in.type == 24 && session.table != null && session.table.round == null && (session.table.game == 2 || session.table.game == 11)) {
                    in.readByte(); // a bet before the round
                    in.readByte();
                    BaiCaoRound.bet(session.table, session, in.readInt());
                } else if (in.type == 24 && session.table != null && session.table.round == null && session.table.game == 18) {
                    in.readByte(); // the Bầu cua host's stake (board action 2), told as the owner's stake is
                    in.readByte();
                    if (in.readByte() == 2) stake(session, session.table, in.readInt());
                } else if (session.table == null || session.table.round == null || !session.table.round.handle(session, in)) {
                    System.out.println("stand-in server: command " + in.type + " has no handler");
                }
        }
    }

    /** The table's stake is set, within the range the table takes, and the table is told (19: room, table, the stake);
     *  outside it the one who set it is told the range instead. */
    private static void stake(StandInServer.Session session, Table table, int stake) {
        if (stake < table.least || stake > table.least * 10) {
            session.send(Handlers.text(10, "The stake here is " + table.least + " to " + table.least * 10 + "."));
            return;
        }
        table.stake = stake;
        Packet out = new Packet(19);
        out.writeByte2(ROOM);
        out.writeByte2(table.id);
        out.writeInt2(stake);
        table.broadcast(out);
    }

    /** Gifts at a table (101): the gift categories (sub 1, answered as 14: the shop's items), a category's gifts
     *  (15) and a gift given to players at the table (7: charged to the giver, shown to the table); false for
     *  any other sub-command. */
    synchronized boolean gift(StandInServer.Session session, byte sub, Packet in) throws IOException {
        Table table = session.table;
        if (sub == 1) {
            Packet out = new Packet(101);
            out.writeByte2(14);
            out.writeInt2(0);
            out.writeString(Shop.CATEGORIES[0]);
            out.writeInt2(Shop.category(0).size());
            session.send(out);
        } else if (sub == 15) {
            int category = in.readInt();
            List<Shop.Ware> wares = Shop.category(category);
            Packet out = new Packet(101);
            out.writeByte2(15);
            out.writeInt2(category);
            out.writeInt2(wares.size());
            for (Shop.Ware ware : wares) {
                out.writeInt2(ware.id);
                out.writeString(ware.name);
                out.writeInt2(ware.price);
            }
            session.send(out);
        } else if (sub == 7 && table != null) { // room, table, the gift, then the players it goes to
            in.readByte();
            in.readByte();
            Shop.Ware ware = Shop.ware(in.readInt());
            List<Integer> to = new ArrayList<Integer>();
            try {
                while (true) {
                    int id = in.readInt();
                    for (StandInServer.Session seat : table.seats) if (seat != null && seat.account.id == id) to.add(id);
                }
            } catch (IOException end) {
                // the packet ends after the last player
            }
            Packet out = new Packet(101);
            out.writeByte2(7);
            if (ware == null || to.isEmpty() || session.account.money < (long) ware.price * to.size()) {
                out.writeByte2(1);
                out.writeString(ware == null || to.isEmpty() ? "No such gift or player." : "Not enough money for " + to.size() + " " + ware.name + ".");
                session.send(out);
                return true;
            }
            int cost = ware.price * to.size();
            session.account.money -= cost;
            out.writeByte2(0);
            out.writeInt2(session.account.id);
            out.writeInt2(ware.id);
            for (int id : to) {
                out.writeInt2(id);
                server.find(id).owned.add(ware.id);
            }
            table.broadcast(out);
            Packet paid = new Packet(52);
            paid.writeByte2(ROOM);
            paid.writeByte2(table.id);
            paid.writeInt2(session.account.id);
            paid.writeInt2(-cost);
            paid.writeString("");
            table.broadcast(paid);
        } else {
            return false;
        }
        return true;
    }

    synchronized void json(StandInServer.Session session, String command, JsonValue data) {
        switch (command) {
            case "GET_OWNER_BOARD_LIST": {
                // the tables of the chosen game whose stake is at most the one asked for (0: all), the highest first
                int most = data == null ? 0 : data.getInt("win", 0);
                StringBuilder owners = new StringBuilder();
                List<Table> listed = tables(session.gameType);
                listed.sort((a, b) -> b.stake - a.stake);
                for (Table table : listed) {
                    if (most > 0 && table.stake > most) continue;
                    StandInServer.Account owner = null;
                    for (StandInServer.Session seat : table.seats) if (owner == null && seat != null) owner = seat.account;
                    if (owners.length() > 0) owners.append(',');
                    owners.append("{\"username\":").append(StandInServer.quote(owner == null ? "" : owner.name))
                            .append(",\"avatar\":").append(owner == null ? 0 : owner.avatar)
                            .append(",\"money\":").append(owner == null ? 0 : owner.money)
                            .append(",\"exp\":").append(owner == null ? 0 : owner.exp)
                            .append(",\"win\":0,\"lose\":0,\"draw\":0,\"leave\":0,\"boardLevel\":0")
                            .append(",\"boardMoney\":").append(table.stake).append(",\"maxBet\":").append(table.least * 10)
                            .append(",\"boardId\":").append(table.id).append(",\"roomId\":").append(ROOM)
                            .append(",\"countPlayer\":").append(table.count()).append(",\"countMaxPlayer\":").append(table.capacity)
                            .append(",\"playing\":").append(table.playing).append(",\"password\":").append(!table.password.isEmpty())
                            .append('}');
                }
                session.sendJson(command, "{\"boardOwners\":[" + owners + "]}");
                break;
            }
            case "GET_MIN_MAX_BOARD": {
                Table table = session.table;
                if (table == null) return;
                session.sendJson(command, "{\"gameId\":" + table.game + ",\"roomID\":" + ROOM + ",\"boardID\":" + table.id
                        + ",\"minMoney\":" + table.least + ",\"maxMoney\":" + table.least * 10 + "}");
                break;
            }
            default:
                System.out.println("stand-in server: JSON command " + command + " has no handler");
        }
    }

    private void join(StandInServer.Session session, Table table, int command) {
        leave(session);
        int seat = 0;
        while (table.seats[seat] != null) seat++;
        table.seats[seat] = session;
        session.table = table;
        session.send(joined(table, command));
        Packet joined = new Packet(12);
        joined.writeByte2(seat);
        joined.writeInt2(session.account.id);
        joined.writeString(session.account.name);
        Handlers.putLong(joined, session.account.money);
        joined.writeShort2(session.account.avatar);
        joined.writeInt2(session.account.exp);
        for (StandInServer.Session other : table.seats) if (other != null && other != session) other.send(joined);
        if (table.playing && table.round != null) table.round.watched(session);
        // Poker, Liêng and games 22 to 24 show no start button: a round starts once two players sit at the table
        if (table.game == 4 || table.game == 21 || table.game >= 22 && table.game <= 24) deal(table);
    }

    /** The join's answer (8 or 1900; 2202 at a table one is back at): room, table, the owner, the stake, then each
     *  seat of the game. */
    private static Packet joined(Table table, int command) {
        Packet out = new Packet(command);
        out.writeByte2(ROOM);
        out.writeByte2(table.id);
        out.writeInt2(table.owner());
        out.writeInt2(table.stake);
        // one entry a seat of the game, as the table screens read them; a table made with fewer seats leaves the rest empty
        for (int i = 0; i < capacity(table.game); i++) {
            StandInServer.Session player = i < table.seats.length ? table.seats[i] : null;
            if (player == null) {
                out.writeInt2(-1);
            } else {
                out.writeInt2(player.account.id);
                out.writeString(player.account.name);
                Handlers.putLong(out, player.account.money);
                out.writeShort2(player.account.avatar);
                out.writeInt2(player.account.exp);
                out.writeBoolean2(table.ready[i]);
            }
        }
        return out;
    }

    /** Starts a round at the table while two or more players sit there and none is being played. */
    synchronized void deal(Table table) {
        if (table.count() >= 2 && !table.playing && (table.round = Round.create(table)) != null) {
            table.playing = true;
            table.round.start();
        }
    }

    /** A player's connection drops. Mid-round, one dealt into the round keeps his seat and his part of it for
     *  HOLD_SECONDS, and the round waits where it needs his turn; else, or once that time is over, he leaves. */
    synchronized void dropped(StandInServer.Session session) {
        Table table = session.table;
        if (table == null || table.round == null || !table.round.plays(table.seatOf(session))) {
            leave(session);
            return;
        }
        table.later(HOLD_SECONDS * 1000L, () -> leave(session));
    }

    /** A player logs in again while his seat is held: the new connection takes it. He is told the game (2201) and his
     *  table, as a join tells it (2202); once the client has opened it (2202), the round tells him how it stands. */
    synchronized void back(StandInServer.Session session) {
        for (Table table : tables) {
            for (int seat = 0; seat < table.seats.length; seat++) {
                StandInServer.Session held = table.seats[seat];
                if (held == null || held == session || held.account != session.account || !held.socket.isClosed()) continue;
                held.table = null;
                table.seats[seat] = session;
                session.table = table;
                session.gameType = table.game;
                Packet game = new Packet(2201);
                game.writeByte2(table.game);
                session.send(game);
                session.send(joined(table, 2202));
                return;
            }
        }
    }

    synchronized void leave(StandInServer.Session session) {
        Table table = session.table;
        if (table == null) return;
        // leaving mid-round loses it (the client warns of this), and the table is free for the next start
        if (table.playing && table.round != null) table.round.leave(session);
        int seat = table.seatOf(session);
        table.seats[seat] = null;
        table.bets[seat] = 0;
        table.ready[seat] = false;
        session.table = null;
        // the others clear the seat of the player who left
        table.broadcast(removed(table, session));
    }

    /** 11: room, table, the id of the player who is no longer seated there. */
    private static Packet removed(Table table, StandInServer.Session player) {
        Packet out = new Packet(11);
        out.writeByte2(ROOM);
        out.writeByte2(table.id);
        out.writeInt2(player.account.id);
        return out;
    }
}
