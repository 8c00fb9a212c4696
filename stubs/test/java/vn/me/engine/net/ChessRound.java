// Game server stand-in (test scope): a round of chess (game 9, chess.ChessPacketHandler). It starts the
// round with the turn time, the player who moves first and both clocks (20), relays each move (21: the
// mover, the two cells as the client sent them, the player who moves next, the clock, and a flag: 8 or 9
// for a castling on the king's or the queen's side, so that the rook moves too, or the kind a pawn on the
// last row became after its player chose it (91 asks, 91 answers)), tells both when a move leaves the
// other king attacked (62: 0 the first player's king, 1 the second's), and ends the round when a player
// gives up (27: the other player wins the stake) or both agree to a draw (24 offers or answers; 25 ends
// it drawn, 26 tells the offerer of a refusal). The client checks the moves itself; the stand-in keeps
// the board (ChessRules) for the flags, the check and the board it tells a player back at the table
// after his connection dropped (2200).
package vn.me.engine.net;

import java.io.IOException;

final class ChessRound extends Round {
    static final int TURN_SECONDS = 60;
    static final int CLOCK_SECONDS = 900;
    private int turn;
    /** The seat whose draw offer awaits an answer, or -1. */
    private int drawOffer = -1;
    private final ChessRules rules = new ChessRules();
    /** A pawn's move to the last row, awaiting its player's choice of piece, or null. */
    private int[] promotion;

    ChessRound(Lobby.Table table) {
        super(table);
    }

    @Override
    void start() {
        turn = 0;
        Packet out = new Packet(20);
        out.writeByte2(Lobby.ROOM);
        out.writeByte2(table.id);
        out.writeInt2(TURN_SECONDS);
        out.writeInt2(table.seats[turn].account.id);
        out.writeInt2(CLOCK_SECONDS);
        out.writeInt2(CLOCK_SECONDS);
        table.broadcast(out);
    }

    /** Plays the move on the board and relays it; then tells both when the other king is attacked. */
    private void move(StandInServer.Session session, int from, int to, int kind) {
        int seat = table.seatOf(session);
        int flag = rules.apply(from, to, kind);
        turn = 1 - seat;
        Packet out = new Packet(21);
        out.writeInt2(session.account.id);
        out.writeByte2(from);
        out.writeByte2(to);
        out.writeInt2(table.seats[turn] == null ? -1 : table.seats[turn].account.id);
        out.writeInt2(CLOCK_SECONDS);
        out.writeByte2(flag);
        table.broadcast(out);
        if (rules.inCheck(turn + 1)) {
            Packet check = new Packet(62);
            check.writeByte2(turn);
            table.broadcast(check);
        }
    }

    /** Tells a player back at the table how the round stands (2200): the first player's id, the id of the player to
     *  move, the turn time and the seconds of it left (all of it: no turn clock here), then each seat from the owner's
     *  (the player's id, his clock, the count of his pieces and each one's cell x * 10 + y and kind). */
    @Override
    void resumed(StandInServer.Session player) {
        Packet out = new Packet(2200);
        out.writeInt2(table.seats[0].account.id);
        out.writeInt2(table.seats[turn].account.id);
        out.writeInt2(TURN_SECONDS);
        out.writeInt2(TURN_SECONDS);
        for (int seat = 0; seat < 2; seat++) {
            out.writeInt2(table.seats[seat].account.id);
            out.writeInt2(CLOCK_SECONDS);
            int count = 0;
            for (int[] column : rules.board) for (int code : column) if (code / 10 == seat + 1) count++;
            out.writeByte2(count);
            for (int x = 0; x < 8; x++) {
                for (int y = 0; y < 8; y++) {
                    if (rules.board[x][y] / 10 != seat + 1) continue;
                    out.writeByte2(x * 10 + y);
                    out.writeByte2(rules.board[x][y] % 10);
                }
            }
        }
        player.send(out);
    }

    @Override
    boolean handle(StandInServer.Session session, Packet in) throws IOException {
        int seat = table.seatOf(session);
        switch (in.type) {
            case 21: { // a move: room, table, from cell, to cell
                in.readByte();
                in.readByte();
                byte from = in.readByte();
                byte to = in.readByte();
                if (seat != turn || promotion != null) return true;
                if (rules.promotes(from, to)) {
                    // the player chooses the piece (91: a byte, the player), both clients mark the promotion
                    promotion = new int[] {from, to};
                    Packet out = new Packet(91);
                    out.writeByte2(table.id);
                    out.writeInt2(session.account.id);
                    table.broadcast(out);
                } else {
                    move(session, from, to, 0);
                }
                return true;
            }
            case 91: { // the piece a pawn becomes: room, table, 8, kind (2 knight, 3 bishop, 4 rook, 5 queen)
                in.readByte();
                in.readByte();
                in.readInt();
                int kind = in.readInt();
                if (seat != turn || promotion == null || kind < 2 || kind > 5) return true;
                move(session, promotion[0], promotion[1], kind);
                promotion = null;
                return true;
            }
            case 24: { // draw offer, or the answer to the other's offer: room, table, yes
                in.readByte();
                in.readByte();
                boolean yes = in.readBoolean();
                Packet out = new Packet(drawOffer == 1 - seat ? (yes ? 25 : 26) : 24);
                out.writeByte2(Lobby.ROOM);
                out.writeByte2(table.id);
                if (drawOffer == 1 - seat) {
                    drawOffer = -1;
                    if (yes) {
                        table.broadcast(out);
                        CaroRound.records(this, new int[table.seats.length], "A draw.");
                    } else {
                        table.seats[1 - seat].send(out);
                    }
                } else if (yes && table.seats[1 - seat] != null) {
                    drawOffer = seat;
                    table.seats[1 - seat].send(out);
                }
                return true;
            }
            case 27: // gives up: room, table
                lose(session, 27, session.account.name + " gives up.");
                return true;
            default:
                return false;
        }
    }
}
