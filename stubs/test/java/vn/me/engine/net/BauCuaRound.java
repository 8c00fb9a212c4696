// Game server stand-in (test scope): a round of Bầu cua (game 18). Starts the round with the betting time (20),
// relays each player's bet on a face (24), and once the betting time is over opens the dice for the host, the
// table's owner (84/2). When he shakes (84) it rolls three dice and shows them (84/1): every bet wins its amount
// once for each die showing its face and is lost to the host otherwise (52), and once the client has shaken them (six
// whole seconds), lifted the lid (one more) and shown the dice a while, the round is over (50: the client pays out).
// A player back at the table after his connection dropped, before the dice are rolled, is told the round (2200) and,
// once the betting is over, that the dice are open again (84/2).
package vn.me.engine.net;

import java.io.IOException;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

final class BauCuaRound extends Round {
    private static final int BET_SECONDS = 10;
    private final int[][] bets;
    /** Whether the betting is over and the dice are open for the host (84/2). */
    private boolean open;

    BauCuaRound(Lobby.Table table) {
        super(table);
        bets = new int[table.seats.length][6];
    }

    @Override
    void start() {
        Packet out = header(20);
        out.writeByte2(BET_SECONDS);
        table.broadcast(out);
        new Timer(true).schedule(new TimerTask() {
            @Override
            public void run() {
                if (table.round != BauCuaRound.this) return; // the round ended meanwhile (a player left)
                open = true;
                table.broadcast(opened());
            }
        }, BET_SECONDS * 1000L);
    }

    @Override
    boolean handle(StandInServer.Session session, Packet in) throws IOException {
        int seat = table.seatOf(session);
        if (seat < 0 || (in.type != 24 && in.type != 84)) return false;
        in.readByte();
        in.readByte();
        if (in.type == 84) {
            if (session.account.id == table.owner()) roll();
            return true;
        }
        byte action = in.readByte();
        if (action != 0 && action != 1) return true;
        int face = in.readInt();
        bets[seat][face] = action == 0 ? in.readInt() : 0; // 1 takes the bet back
        Packet out = header(24);
        out.writeByte2(action);
        out.writeInt2(session.account.id);
        out.writeInt2(face);
        out.writeInt2(bets[seat][face]);
        table.broadcast(out);
        return true;
    }

    /** Tells a player back at the table how the round stands (2200): the host (whose bet menu stays hidden), the
     *  stake (a bet's unit), the betting time and the time left of it (the full time: no clock here; -1 once the
     *  betting is over, which the client takes as the dice's stage), that the round is played and whether the dice are
     *  open, then each seat in the round: the player and his bet on each face (the face, the amount). Once the dice
     *  are open he is told again (84/2): the client opens them only so. */
    @Override
    void resumed(StandInServer.Session player) {
        Packet out = new Packet(2200);
        out.writeInt2(table.owner());
        out.writeInt2(table.stake);
        out.writeInt2(BET_SECONDS);
        out.writeInt2(open ? -1 : BET_SECONDS);
        out.writeBoolean2(table.playing);
        out.writeBoolean2(open);
        for (int seat = 0; seat < table.seats.length; seat++) {
            if (!plays(seat)) continue;
            out.writeInt2(table.seats[seat].account.id);
            for (int face = 0; face < 6; face++) {
                out.writeInt2(face);
                out.writeInt2(bets[seat][face]);
            }
        }
        player.send(out);
        if (open) player.send(opened());
    }

    /** The dice are open for the host to shake (84/2). */
    private Packet opened() {
        Packet out = header(84);
        out.writeByte2(2);
        return out;
    }

    private void roll() {
        Random random = new Random();
        byte[] dice = {(byte) random.nextInt(6), (byte) random.nextInt(6), (byte) random.nextInt(6)};
        int[] amounts = new int[table.seats.length];
        int host = 0;
        for (int seat = 0; seat < table.seats.length; seat++) {
            if (table.seats[seat] == null) continue;
            if (table.seats[seat].account.id == table.owner()) host = seat;
            for (int face = 0; face < 6; face++) {
                int times = 0;
                for (byte die : dice) if (die == face) times++;
                amounts[seat] += times == 0 ? -bets[seat][face] : times * bets[seat][face];
            }
        }
        for (int seat = 0; seat < amounts.length; seat++) if (seat != host) amounts[host] -= amounts[seat];
        Packet out = header(84);
        out.writeByte2(1);
        for (byte die : dice) out.writeByte2(die);
        table.broadcast(out);
        finish(amounts, "Bau cua round over."); // while the dice shake: the client keeps it until the round is over
        new Timer(true).schedule(new TimerTask() {
            @Override
            public void run() {
                table.broadcast(new Packet(50)); // an end while the dice still shake would only shake them again
            }
        }, 10000);
    }

    private Packet header(int command) {
        Packet out = new Packet(command);
        out.writeByte2(Lobby.ROOM);
        out.writeByte2(table.id);
        return out;
    }
}
