// Game server stand-in (test scope): one round at a table. The lobby starts it when a player asks to start
// (command 20), or at the tables that offer no start once players sit (Lobby.deal), and hands it every table
// command the lobby does not handle itself. A round shuffles and deals, relays moves, advances turns and ends
// with a simple result; each game's class says how.
package vn.me.engine.net;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

abstract class Round {
    final Lobby.Table table;
    /** The player leaving mid-round, who no longer sees the table's results. */
    StandInServer.Session leaver;
    /** Whether the results the client applies (37, or the chess games' 40) carried each change of money. */
    boolean shown;
    /** Who sat in each seat when the round was made: those dealt into it. A player seated later only watches. */
    private final StandInServer.Session[] players;

    /** A round is made only to start it: who sits is dealt in, and every ready mark is cleared, as at the clients. */
    Round(Lobby.Table table) {
        this.table = table;
        players = table.seats.clone();
        java.util.Arrays.fill(table.ready, false);
    }

    /** Whether the player in this seat was dealt into the round (on this connection or, back after it dropped, on a new
     *  one), rather than sat down to watch it. */
    boolean plays(int seat) {
        return seat >= 0 && seat < table.seats.length && table.seats[seat] != null && players[seat] != null && table.seats[seat].account == players[seat].account;
    }

    /** How many players were dealt into the round and sit at the table. */
    int players() {
        return (int) java.util.stream.IntStream.range(0, table.seats.length).filter(this::plays).count();
    }

    /** A player sits at the table while the round is played: he watches it, and most games tell him nothing of it. */
    void watched(StandInServer.Session watcher) {
    }

    /** A player dealt into the round is back at the table after his connection dropped, and his client has opened it:
     *  he is told the round as it stands (2200, as his game's handler reads it). */
    void resumed(StandInServer.Session player) {
    }

    /** The round for the table's game, or null where this server runs none. */
    static Round create(Lobby.Table table) {
        switch (table.game) {
            case 16: return new BinhRound(table);
            case 11: case 17: return new BaiCaoRound(table);
            case 2: return new XiDachRound(table);
            case 21: return new LiengRound(table);
            case 18: return new BauCuaRound(table);
            case 4: return new PokerRound(table);
            case 6: return new XiToRound(table);
            case 1: return new CaroRound(table);
            case 5: case 20: return new XiangqiRound(table);
            case 8: return new TetrisRound(table);
            case 9: return new ChessRound(table);
            case 3: case 12: case 22: return new TienLenRound(table);
            case 23: return new XamRound(table);
            case 24: return new CatteRound(table);
            case 13: return new PhomRound(table);
            default:
                return null;
        }
    }

    abstract void start();

    /** Handles a table command of this game; false when the round has no use for it. */
    abstract boolean handle(StandInServer.Session session, Packet in) throws java.io.IOException;

    /** A shuffled deck of 52 cards, numbered 0..51; shuffled the same way each time while the system property "seed"
     *  is set (the start's `seed N` step), so that a script can name the cards it is dealt. */
    static List<Integer> deck() {
        List<Integer> deck = new ArrayList<Integer>();
        for (int i = 0; i < 52; i++) deck.add(i);
        Collections.shuffle(deck, Long.getLong("seed") == null ? new java.util.Random() : new java.util.Random(Long.getLong("seed")));
        return deck;
    }

    /** Deals each seated player so many cards of a shuffled deck into hands and lists the seats in the order of
     *  play, starting after the table's owner; returns the owner's seat. */
    int deal(byte[][] hands, int cards, List<Integer> order) {
        List<Integer> deck = deck();
        int owner = 0;
        for (int seat = 0; seat < table.seats.length; seat++) {
            if (table.seats[seat] == null) continue;
            if (table.seats[seat].account.id == table.owner()) owner = seat;
            hands[seat] = new byte[cards];
            for (int i = 0; i < cards; i++) hands[seat][i] = (byte) (int) deck.remove(0);
        }
        for (int i = 1; i <= table.seats.length; i++) if (hands[(owner + i) % table.seats.length] != null) order.add((owner + i) % table.seats.length);
        return owner;
    }

    /** A two-player round this player loses: the table is told (TYPE: room, table, the player), and the other
     *  seat takes the stake from him (the results, 37, and the money, 52). */
    void lose(StandInServer.Session session, int type, String message) {
        int seat = table.seatOf(session);
        Packet out = new Packet(type);
        out.writeByte2(Lobby.ROOM);
        out.writeByte2(table.id);
        out.writeInt2(session.account.id);
        table.broadcast(out);
        int[] amounts = new int[table.seats.length];
        amounts[1 - seat] = table.stake;
        amounts[seat] = -table.stake;
        CaroRound.records(this, amounts, message);
    }

    /** A player dealt into the round leaves mid-round: he loses it, paying each other player the stake, and the round
     *  ends with each seat's result (37) and money (52). One who only watched leaves it be. */
    void leave(StandInServer.Session leaver) {
        int seat = table.seatOf(leaver);
        if (!plays(seat)) return;
        this.leaver = leaver;
        int[] amounts = new int[table.seats.length];
        for (int other = 0; other < table.seats.length; other++) {
            if (other == seat || !plays(other)) continue;
            amounts[other] = table.stake;
            amounts[seat] -= table.stake;
        }
        CaroRound.records(this, amounts, leaver.account.name + " left the round.");
    }

    /** Ends the round: each seat's money changes by its amount (command 52; by none for a player who saw it in the
     *  results already, so that the client counts it once), and the table is free again. */
    void finish(int[] amounts, String message) {
        for (int seat = 0; seat < table.seats.length; seat++) {
            StandInServer.Session player = table.seats[seat];
            if (player == null || player.account == null || !plays(seat) && amounts[seat] == 0) continue;
            player.account.money += amounts[seat];
            player.account.played(table.game, amounts[seat]);
            for (StandInServer.Session to : table.seats) {
                if (to == null) continue;
                Packet out = new Packet(52);
                out.writeByte2(Lobby.ROOM);
                out.writeByte2(table.id);
                out.writeInt2(player.account.id);
                out.writeInt2(shown && to != leaver ? 0 : amounts[seat]);
                out.writeString(message);
                to.send(out);
            }
        }
        table.playing = false;
        table.round = null;
        // Poker, Xì tố, Mậu binh, Liêng and games 22 to 24 offer no start after a round: the next is dealt at the same
        // table once the client has played this one's result out (Mậu binh's four rows show three seconds apart)
        if (table.game == 4 || table.game == 6 || table.game == 16 || table.game >= 21 && table.game <= 24) table.dealLater(table.game == 16 ? 12000 : 5000);
    }
}
