/*
 * Routes incoming server packets for the table to the screen held in GameController.currentScreen,
 * which each branch casts to BauCuaTable. Most types start with a room byte and a table byte and
 * act only when both match the screen's; types 2200 and 50 have no such check. Bet amounts arrive
 * as per-player lists of six index and amount pairs and become counts by dividing by the screen's
 * betAmount, so type 2200 must store betAmount before its list is read. Any exception outside the
 * inner loops, including a failed cast or a short read, ends handling of that packet and is
 * printed.
 */
package vn.quaratra.baucua;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;

import vn.quaratra.dialog.Dialogs;
import vn.me.engine.net.Packet;
import vn.me.engine.net.PacketListener;
import vn.lanbevan.iwin.GameController;

public final class BauCuaMsgHandler implements PacketListener {

    @Override
    public final void onPacket(Packet packet) {
        try {
            switch (packet.type) {
                case 24: {
                    byte roomId = packet.readByte();
                    byte tableId = packet.readByte();
                    // Subtype and player id are read only after the room and table match, so a
                    // packet for another table is dropped with those bytes unread.
                    if (((BauCuaTable) GameController.currentScreen).roomId == roomId && ((BauCuaTable) GameController.currentScreen).tableId == tableId) {
                        byte subtype = packet.readByte();
                        int playerId = packet.readInt();
                        // Subtypes 0 and 1 both apply a bet and -1 confirms one; any other subtype
                        // is ignored.
                        switch (subtype) {
                            case 0:
                            case 1: {
                                int chipId = packet.readInt();
                                int countId;
                                // The count is optional: if the packet ends after the chip id, the
                                // read throws and countId falls back to 0.
                                try {
                                    countId = packet.readInt();
                                } catch (Exception ex) {
                                    countId = 0;
                                }
                                ((BauCuaTable) GameController.currentScreen).applyBet(playerId, chipId, countId);
                                break;
                            }
                            case -1:
                                // Only the current user's own confirmation reaches confirmBet,
                                // found by comparing the packet's player id with the user's rank.
                                if (playerId == GameController.currentUser.rank) {
                                    ((BauCuaTable) GameController.currentScreen).confirmBet();
                                }
                                break;
                        }
                    }
                    break;
                }
                case 2200: {
                    int id = packet.readInt();
                    ((BauCuaTable) GameController.currentScreen).betAmount = packet.readInt();
                    int timeLimit = packet.readInt();
                    int hostId = packet.readInt();
                    boolean canLeave = packet.readBoolean();
                    // This boolean is read only to move past it; its value is not used.
                    packet.readBoolean();
                    // bets is a new array over the same Bet objects as players, so counts written
                    // here change the screen's own entries.
                    Array<Bet> bets = new Array<>(((BauCuaTable) GameController.currentScreen).players.toArray(Bet.class));
                    boolean loop = true;
                    // Player entries are read until the packet runs out.
                    while (loop) {
                        try {
                            int playerId = packet.readInt();
                            // An id with no matching entry has its six index and amount pairs
                            // read and discarded.
                            boolean found = false;
                            for (int i = 0; i < bets.size; i++) {
                                Bet item;
                                if ((item = bets.get(i)).rank == playerId) {
                                    found = true;
                                    for (int j = 0; j < 6; j++) {
                                        int index = packet.readInt();
                                        int amount = packet.readInt();
                                        // Integer division gives whole multiples of betAmount,
                                        // e.g. amount 5000 with betAmount 1000 gives 5 and 2500
                                        // gives 2. index has to be 0 to 5 to fit counts; an index
                                        // outside that throws and ends the loop like the end of
                                        // the packet, and pairs written before a failed read keep
                                        // their new values.
                                        item.counts[index] = amount / ((BauCuaTable) GameController.currentScreen).betAmount;
                                    }
                                    break;
                                }
                            }
                            if (!found) {
                                for (int j = 0; j < 12; j++) {
                                    packet.readInt();
                                }
                            }
                        } catch (Exception exception) {
                            loop = false;
                        }
                    }
                    ((BauCuaTable) GameController.currentScreen).startRound(id, timeLimit, hostId, canLeave);
                    break;
                }
                case 62: {
                    Gdx.app.log("BauCuaMsgHandler", "dang choi !!!!");
                    byte roomId = packet.readByte();
                    byte tableId = packet.readByte();
                    if (((BauCuaTable) GameController.currentScreen).roomId == roomId && ((BauCuaTable) GameController.currentScreen).tableId == tableId) {
                        Array<Bet> bets = new Array<>(((BauCuaTable) GameController.currentScreen).players.toArray(Bet.class));
                        boolean loop = true;
                        // Player entries are read until the packet runs out.
                        while (loop) {
                            try {
                                int playerId = packet.readInt();
                                // The string after each id is read only to skip it; unlike type
                                // 2200, the indexes here are single bytes.
                                packet.readString();
                                boolean found = false;
                                for (int i = 0; i < bets.size; i++) {
                                    Bet item;
                                    if ((item = bets.get(i)).rank == playerId) {
                                        found = true;
                                        for (int j = 0; j < 6; j++) {
                                            byte index = packet.readByte();
                                            int amount = packet.readInt();
                                            item.counts[index] = amount / ((BauCuaTable) GameController.currentScreen).betAmount;
                                        }
                                        break;
                                    }
                                }
                                // An id with no matching entry has its six index and amount pairs
                                // read and discarded.
                                if (!found) {
                                    for (int j = 0; j < 6; j++) {
                                        packet.readByte();
                                        packet.readInt();
                                    }
                                }
                            } catch (Exception e) {
                                loop = false;
                            }
                        }
                        ((BauCuaTable) GameController.currentScreen).players.clear();
                        ((BauCuaTable) GameController.currentScreen).players.addAll(bets);
                        ((BauCuaTable) GameController.currentScreen).showRollResult();
                    }
                    break;
                }
                case 20: {
                    byte roomId = packet.readByte();
                    byte tableId = packet.readByte();
                    byte levelIndex = packet.readByte();
                    // Open dialogs are cleared and the table screen is made current even when the
                    // room or table does not match; only the level update is guarded.
                    Dialogs.clearAllDialogs();
                    if (GameController.gameManager.getCurrentScreen() != GameController.currentScreen) {
                        GameController.gameManager.setScreen(GameController.currentScreen);
                    }
                    if (((BauCuaTable) GameController.currentScreen).tableId == tableId && ((BauCuaTable) GameController.currentScreen).roomId == roomId) {
                        ((BauCuaTable) GameController.currentScreen).levelIndexOf(levelIndex);
                    }
                    break;
                }
                case 19: {
                    byte roomId = packet.readByte();
                    byte tableId = packet.readByte();
                    int remaining = packet.readInt();
                    if (((BauCuaTable) GameController.currentScreen).roomId == roomId && ((BauCuaTable) GameController.currentScreen).tableId == tableId) {
                        ((BauCuaTable) GameController.currentScreen).onBet(remaining);
                    }
                    break;
                }
                case 50:
                    // Type 50 carries no room or table bytes: the table screen is brought back if
                    // another screen is showing, then the round is skipped.
                    if (GameController.gameManager.getCurrentScreen() != GameController.currentScreen) {
                        GameController.gameManager.setScreen(GameController.currentScreen);
                    }
                    ((BauCuaTable) GameController.currentScreen).skipRound();
                    break;
                case 84: {
                    byte roomId = packet.readByte();
                    byte tableId = packet.readByte();
                    if (((BauCuaTable) GameController.currentScreen).roomId == roomId && ((BauCuaTable) GameController.currentScreen).tableId == tableId) {
                        // Subtype 0 passes an int to onTurnChanged, 1 reads three dice bytes for
                        // showDice and 2 starts betting; other subtypes are ignored.
                        switch (packet.readByte()) {
                            case 0:
                                ((BauCuaTable) GameController.currentScreen).onTurnChanged(packet.readInt());
                                break;
                            case 1: {
                                byte[] dice = new byte[3];
                                packet.readBytes(dice);
                                ((BauCuaTable) GameController.currentScreen).showDice(dice);
                                break;
                            }
                            case 2:
                                ((BauCuaTable) GameController.currentScreen).startBetting();
                                break;
                        }
                    }
                    break;
                }
            }
        } catch (Exception e) {
            // Handling stops at the failing read, and the rest of the packet is left unread.
            e.printStackTrace();
        }
    }
}
