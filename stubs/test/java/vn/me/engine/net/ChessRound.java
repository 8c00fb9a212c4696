// Game server stand-in (test scope): a round of chess (game 9, chess.ChessPacketHandler). It starts the
// round with the turn time, the player who moves first and both clocks (20), relays each move (21: the
// mover, the two cells as the client sent them, the player who moves next, the clock, no special flag)
// and ends the round when a player gives up (27: the other player wins the stake) or both agree to a
// draw (24 offers or answers; 25 ends it drawn, 26 tells the offerer of a refusal). The client checks
// the moves itself.
package vn.me.engine.net;

import java.io.IOException;

final class ChessRound extends Round {
    static final int TURN_SECONDS = 60;
    static final int CLOCK_SECONDS = 900;
    private int turn;
    /** The seat whose draw offer awaits an answer, or -1. */
    private int drawOffer = -1;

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

    @Override
    boolean handle(StandInServer.Session session, Packet in) throws IOException {
        int seat = table.seatOf(session);
        switch (in.type) {
            case 21: { // a move: room, table, from cell, to cell
                in.readByte();
                in.readByte();
                byte from = in.readByte();
                byte to = in.readByte();
                if (seat != turn) return true;
                turn = 1 - seat;
                Packet out = new Packet(21);
                out.writeInt2(session.account.id);
                out.writeByte2(from);
                out.writeByte2(to);
                out.writeInt2(table.seats[turn] == null ? -1 : table.seats[turn].account.id);
                out.writeInt2(CLOCK_SECONDS);
                out.writeByte2(0);
                table.broadcast(out);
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
